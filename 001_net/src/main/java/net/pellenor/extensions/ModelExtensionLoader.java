/*
 * Keeps one process-wide registry in static fields: the loaded extensions, their factories and an
 * initialized flag, all shared by every instance. initialize records extensions, creates a factory
 * for each by reflection, groups the extensions by parent element and attaches to each parent's
 * factory a CompositeFactoryExtensionProvider that maps extension names to extension factories.
 * clear detaches those providers and resets the registry, so the next getExtensionLoader call
 * reloads from the mapping context.
 */
package net.pellenor.extensions;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.pellenor.composite.ExtendableFactory;
import net.pellenor.elements.ExpandableElementComposite;
import net.pellenor.elements.ModelExtensionComposite;
import net.pellenor.io.ModelReaderFactory;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Loads model extensions and registers their CompositeFactories with the factories of the extendable parent
 * elements. It is centered around the methods
 *
 * @see #getExtensionLoader(CompositeMappingContext)
 * @see #registerExtensions(Collection, CompositeMappingContext)
 */
public class ModelExtensionLoader {

    /**
     * Keyed by the functional key string of each extension's data ref.
     */
    private static final Map<String, ModelReaderFactory<?>> factories = new HashMap<>();
    /**
     * Grows with each initialize call and is emptied only by clear.
     */
    private static final List<ModelExtensionComposite> modelExtensions = new ArrayList<>();
    /**
     * Set by any initialize call and reset only by clear.
     */
    private static boolean initialized = false;

    private final CompositeMappingContext mappingContext;

    /**
     * Loads and registers the specified model extensions.
     *
     * @param modelExtensions a Collection of ModelExtensionComposites to load.
     */
    public static void registerExtensions(Collection<ModelExtensionComposite> modelExtensions,
                                          CompositeMappingContext mappingContext) {
        // Initializes unconditionally, even when extensions are already loaded, so the new
        // extensions are added to the existing static registry.
        ModelExtensionLoader extensionLoader = new ModelExtensionLoader(mappingContext);
        extensionLoader.initialize(modelExtensions);
    }

    /**
     * Returns a ModelExtensionLoader. If no extensions were loaded yet, the model extensions cached in the specified
     * MappingContext are loaded first.
     *
     * @return a ModelExtensionLoader
     */
    public static ModelExtensionLoader getExtensionLoader(CompositeMappingContext mappingContext) {
        ModelExtensionLoader modelExtensionLoader = new ModelExtensionLoader(mappingContext);
        // Only the first call, or the first after clear, loads the extensions cached in the
        // SolraTiaTreeToCompositeMappingContext; later calls return a loader over the existing
        // state.
        if (!initialized) {
            Collection<ModelExtensionComposite> modelExtensions =
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                    .getModelExtensionCache()
                    .values();

            modelExtensionLoader.initialize(modelExtensions);
        }
        return modelExtensionLoader;
    }

    private ModelExtensionLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Appends "CompositeFactory" to the name, so "a.b.Foo" loads class "a.b.FooCompositeFactory"
     * through the context class loader and calls its no-argument constructor. Any failure is
     * printed and yields null.
     */
    private static ModelReaderFactory<?> initCompositeFactory(String elementTypeCanonicalName) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

            Class<?> factoryClass = classLoader.loadClass(elementTypeCanonicalName + "CompositeFactory");
            return (ModelReaderFactory<?>) factoryClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private void initialize(Collection<ModelExtensionComposite> modelExtensions) {
        // The flag is set before any work, so it stays true even if an exception is thrown below.
        initialized = true;

        ModelExtensionLoader.modelExtensions.addAll(modelExtensions);
        // Iterates the whole static list, so factories of extensions from earlier calls are
        // created again and replace their map entries.
        this.initFactories();

        // Groups only the extensions passed to this call, using the parents' equals and hashCode.
        Map<ExpandableElementComposite, List<ModelExtensionComposite>> extensionsPerParent =
            modelExtensions.stream().collect(Collectors.groupingBy(ModelExtensionComposite::getParent));

        for (ExpandableElementComposite extendedElement : extensionsPerParent.keySet()) {
            List<ModelExtensionComposite> extensions = extensionsPerParent.get(extendedElement);
            // A non-extendable parent aborts with IllegalStateException, while groups already
            // handled in this loop stay registered.
            if (!extendedElement.getIsExtendable()) {
                throw new IllegalStateException("Cannot register " + extensions + ", Parent element " + extendedElement + " is not extendable!");
            }
            addExtensions(extendedElement, extensions);
        }

    }

    private void initFactories() {
        for (ModelExtensionComposite modelExtension : modelExtensions) {
            ModelReaderFactory<?> factory = initCompositeFactory(modelExtension.getElementTypeCanonicalName());
            if (factory != null) {
                factories.put(modelExtension.getDataRef().getFunctionalKeyAsString(), factory);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <F extends ModelReaderFactory<?>> F getCompositeFactory(String name) {
        // An unknown name fails with the list of loaded keys, so a misspelled name is easier to
        // diagnose.
        if (!factories.containsKey(name)) {
            throw new IllegalArgumentException("Cannot find CompositeFactory for " + name + ". Loaded model-extensions are " + factories.keySet());
        }
        return (F) factories.get(name);
    }

    private void addExtensions(ExpandableElementComposite extendableElement, List<ModelExtensionComposite> extensions) {
        // Each call builds a new parent factory instance by reflection and attaches the provider
        // to that instance.
        ExtendableFactory parentFactory = getExtendableFactory(extendableElement);

        CompositeFactoryExtensionProvider extensionProvider = new CompositeFactoryExtensionProvider();
        for (ModelExtensionComposite extension : extensions) {
            // Factories are stored under the functional key string but looked up by the data ref's
            // toString, so the lookup only succeeds when both give the same string.
            ModelReaderFactory<?> extensionModelFactory = getCompositeFactory(extension.getDataRef().toString());
            // The provider is keyed by the extension's name, not by its data ref.
            extensionProvider.addModelExtension(extension.getName(), extensionModelFactory);
        }
        parentFactory.addExtensionProvider(extensionProvider);
    }

    public static void clear() {
        // Passes a null provider to the factory of each distinct parent of the loaded extensions,
        // then empties both registries and resets the flag.
        modelExtensions.stream().map(ModelExtensionComposite::getParent).distinct().forEach(ModelExtensionLoader::clearExtensions);
        factories.clear();
        modelExtensions.clear();
        initialized = false;
    }

    private static void clearExtensions(ExpandableElementComposite extendableElement) {
        ExtendableFactory parentFactory = getExtendableFactory(extendableElement);
        parentFactory.addExtensionProvider(null);
    }

    private static ExtendableFactory getExtendableFactory(ExpandableElementComposite extendedElement) {
        String parentCanonicalName = extendedElement.getElementTypeCanonicalName();
        // A factory that cannot be loaded comes back as null and is reported here as
        // IllegalStateException.
        ModelReaderFactory<?> parentFactory = initCompositeFactory(parentCanonicalName);
        if (parentFactory == null) {
            throw new IllegalStateException("Cannot find CompositeFactory for " + extendedElement);
        }

        // The parent's factory must implement ExtendableFactory to accept extension providers.
        if (!(parentFactory instanceof ExtendableFactory)) {
            throw new IllegalStateException("Element " + extendedElement + " is extendable, but " + parentFactory.getClass() + " does not implement ExtendableFactory");
        }
        return (ExtendableFactory) parentFactory;
    }
}
