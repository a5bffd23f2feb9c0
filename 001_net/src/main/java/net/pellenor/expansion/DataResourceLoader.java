/*
 * Reads the contents of data resources from a jar, the classpath or a directory, and loads them
 * into a DataRegistryComposite. Each DataResourceTree names a path and an element type. The
 * element type picks, by reflection, a CompositeFactory that supplies both the XML reader for the
 * contents and a per-type CompositeDataResourceLoader. Every public entry point funnels into
 * loadDataResources, which reads all resources first and only then lets each per-type loader
 * finish; the entry points differ only in how a path becomes an InputStream. Factories are cached
 * by class name in a static map.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.XmlReader;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

public class DataResourceLoader {

    /**
     * Static cache keyed by factory class name and shared by every instance, so each factory class
     * is instantiated once and then reused.
     */
    private static final Map<String, CompositeFactory<?,?>> compositeFactories = new HashMap<>();

    /**
     * Destination handed to each per-type loader's loadAll.
     */
    private final DataRegistryComposite dataRegistry;
    /**
     * Passed to every per-type loader, so registrations from all element types go into one
     * context.
     */
    private final TreeToCompositeMappingContext mappingContext;

    public DataResourceLoader(DataRegistryComposite dataRegistry, TreeToCompositeMappingContext mappingContext) {
        this.dataRegistry = dataRegistry;
        this.mappingContext = mappingContext;
    }
    
    public void load(DataResourceTree dataResource, File file) {
        // Convenience form that wraps a single resource in a one-element list.
        load(Collections.singletonList(dataResource), file);
    }

    public void load(List<DataResourceTree> dataResources, File file) {
        // The jar must stay open until every resource has been read and every loadAll has run,
        // because the reader lambda uses it. try-with-resources closes it afterwards or on
        // failure.
        try (JarFile jarFile = new JarFile(file)) {
            loadDataResources(dataResources, dataResource -> {
                // The resource path is used as an entry name inside the jar, for example
                // "data/images.xml".
                final ZipEntry entry = jarFile.getEntry(dataResource.getPath());
                try (final InputStream inputStream = jarFile.getInputStream(entry)) {
                    return readTrees(dataResource, inputStream);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Could not read dataResource with path '" + dataResource.getPath() + "' in file '" + file + "'", e);
                }
            });
        } catch (Exception e) {
            // Any failure, including opening the jar or an error raised in loadAll, surfaces as an
            // IllegalArgumentException that names the file.
            throw new IllegalArgumentException("Failed to load dataResources from file '" + file + "'", e);
        }
    }

    public void loadFromClassPath(DataResourceTree dataResource) {
        loadFromClassPath(Collections.singletonList(dataResource));
    }

    public void loadFromClassPath(List<DataResourceTree> dataResources) {
        try {
            loadDataResources(dataResources, dataResource -> {
                // Paths are looked up as resource names through the context class loader, for
                // example "data/images.xml".
                try (final InputStream inputStream = getClassLoader().getResourceAsStream(dataResource.getPath())) {
                    return readTrees(dataResource, inputStream);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Could not read dataResource with path '" + dataResource.getPath() + "' from classpath'", e);
                }
            });
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to load dataResources from classpath'", e);
        }
    }

    public void loadFromDirectory(List<DataResourceTree> dataResources, Path directory) {
        try {
            loadDataResources(dataResources, dataResource -> {
                // Each path is resolved against the given directory. Per Path.resolve, an absolute
                // resource path replaces the directory instead of being appended to it.
                Path filePath = directory.resolve(dataResource.getPath());
                try (final InputStream inputStream = Files.newInputStream(filePath)) {
                    return readTrees(dataResource, inputStream);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Could not read dataResource with path '" + dataResource.getPath() + "' from classpath'", e);
                }
            });
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to load dataResources from classpath'", e);
        }
    }

    private void loadDataResources(List<DataResourceTree> dataResources, Function<DataResourceTree, List<TreeProjection>> treeReader) {
        // Builds one loader per distinct element type: resources of types A, A and B give two
        // loaders, and both A resources feed the same one. distinct is required because toMap
        // throws on a duplicate key.
        Map<String, CompositeDataResourceLoader<TreeProjection>> dataResourceLoaders = dataResources.stream()
                .map(DataResourceTree::getElementTypeCanonicalName)
                .distinct()
                .collect(Collectors.toMap(
                        Function.identity(),
                        this::getLoaderForElementType));
        // Resources are read in list order. A failure stops the loop before any loadAll call, so
        // nothing from this batch is added to dataRegistry.
        for (DataResourceTree dataResource : dataResources) {
            List<TreeProjection> trees = treeReader.apply(dataResource);
            // The element type picks both the reader used inside treeReader and this loader, so
            // each tree goes to the loader for its own type.
            CompositeDataResourceLoader<TreeProjection> dataResourceLoader = dataResourceLoaders.get(dataResource.getElementTypeCanonicalName());
            trees.forEach(dataResourceLoader::addTree);
            // even though we have read the trees, we need to wait until all resources are read before
            // enriching the composites, so just pass the trees on for now
        }

        // now enrich the composites once all the resources are read
        for (CompositeDataResourceLoader<TreeProjection> dataResourceLoader : dataResourceLoaders.values()) {
            // The map built by toMap has no guaranteed order, so the order in which the element
            // types finish is not fixed.
            dataResourceLoader.loadAll(dataRegistry);
        }
    }

    private ClassLoader getClassLoader() {
        // The thread's context class loader is used both for resource lookups and for loading
        // factory classes.
        return Thread.currentThread().getContextClassLoader();
    }

    /**
     * Reads the whole stream as a group file of trees of the resource's element type, using a new
     * reader from that type's factory.
     */
    private <T extends TreeProjection> List<T> readTrees(DataResourceTree dataResource, InputStream inputStream) {
        CompositeFactory<T, ?> compositeFactory = getCompositeFactory(dataResource.getElementTypeCanonicalName());
        XmlReader<T> xmlReader = compositeFactory.newXmlReader();
        return xmlReader.importFromGroupFile(inputStream);
    }

    @SuppressWarnings("unchecked")
    private <T extends TreeProjection> CompositeDataResourceLoader<T> getLoaderForElementType(String elementTypeCanonicalName) {
        CompositeFactory<T, ?> compositeFactory = getCompositeFactory(elementTypeCanonicalName);
        // Each call creates a new loader from the cached factory and gives it the shared mapping
        // context.
        return compositeFactory.newDataResourceLoader(mappingContext);
    }

    /**
     * The factory class name is the element type name plus "CompositeFactory":
     * "net.pellenor.expansion.DataResource" gives DataResourceCompositeFactory in that package.
     * The class needs a public no-argument constructor. The cast is unchecked. When creation
     * throws, computeIfAbsent stores nothing, so the next call tries again.
     */
    @SuppressWarnings("unchecked")
    private <T extends TreeProjection, C extends CompositeProjection> CompositeFactory<T, C> getCompositeFactory(String elementTypeCanonicalName) {
        final String factoryClassName = elementTypeCanonicalName + "CompositeFactory";
        return (CompositeFactory<T, C>) compositeFactories.computeIfAbsent(factoryClassName, fcn -> {
            try {
                // Passing true initializes the class as it is loaded, which runs its static
                // initializers.
                Class<?> factoryClass = Class.forName(factoryClassName, true, getClassLoader());
                return (CompositeFactory<?, ?>) factoryClass.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Failed to create CompositeFactory with class '" + factoryClassName, e);
            }
        });
    }
}
