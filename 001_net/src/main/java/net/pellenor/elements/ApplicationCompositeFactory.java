/*
 * Creates the objects that read, write, map and load an application: trees, composites, the XML
 * reader and writer, both tree/composite converters and the data resource loader, each new on
 * every call. addToMapping adds a composite to the elements mapping context under its data
 * reference. addExtensionProvider passes one provider to both the reader and the writer class.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.composite.ExtendableFactory;
import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationCompositeFactory implements CompositeFactory<ApplicationTree, ApplicationComposite>,
        ExtendableFactory {

    @Override
    public ApplicationTree newTree() {
        return new ApplicationTree();
    }

    @Override
    public ApplicationComposite newComposite() {
        return new ApplicationComposite();
    }

    @Override
    public ApplicationXmlReader newXmlReader() {
        return new ApplicationXmlReader();
    }

    /**
     * The model reader is the XML reader, and each call returns a new one through newXmlReader.
     */
    @Override
    public ApplicationXmlReader newModelReader() {
        return newXmlReader();
    }

    /**
     * The writer takes a java.io.File, so the root Path is converted with toFile. A Path from a
     * non-default file system makes toFile throw UnsupportedOperationException.
     */
    @Override
    public ApplicationXmlWriter newModelWriter(final Path rootDirectory) {
        return new ApplicationXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ApplicationTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationTreeToComposite(mappingContext);
    }

    @Override
    public ApplicationCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(final ApplicationComposite composite,
                             final TreeToCompositeMappingContext mappingContext) {

        // Fetches the elements-specific context from the given one and adds the composite under
        // its data reference. Only the application itself is added, not its children.
        ElementsTreeToCompositeMappingContext elementsMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addApplication(composite.getDataRef(), composite);

    }

    @Override
    public ApplicationDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationDataResourceLoader(mappingContext);
    }

    @Override
    public void addExtensionProvider(ModelExtensionProvider extensionProvider) {
        // Both setters are called on the classes rather than on an instance, so the provider is
        // not bound to any one reader or writer object.
        ApplicationXmlReader.setExtensionProvider(extensionProvider);
        ApplicationXmlWriter.setExtensionProvider(extensionProvider);
    }
}
