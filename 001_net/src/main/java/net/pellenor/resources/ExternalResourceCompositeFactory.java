/*
 * A single factory for the external-resource type. It hands out the tree and composite classes,
 * the XML reader and writer, the mappers in both directions and the data resource loader, and it
 * registers composites with the elements mapping context. The model reader is the XML reader, and
 * the model writer is rooted at the given directory.
 */
package net.pellenor.resources;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

@SuppressWarnings("WeakerAccess")
public class ExternalResourceCompositeFactory implements CompositeFactory<ExternalResourceTree, ExternalResourceComposite> {
    public ExternalResourceCompositeFactory() {
    }

    @Override
    public ExternalResourceTree newTree() {
        return new ExternalResourceTree();
    }

    @Override
    public ExternalResourceComposite newComposite() {
        return new ExternalResourceComposite();
    }

    @Override
    public ExternalResourceXmlReader newXmlReader() {
        return new ExternalResourceXmlReader();
    }

    @Override
    public ExternalResourceXmlReader newModelReader() {
        // Model reading uses the XML format, so this delegates to newXmlReader and returns a fresh
        // reader each time.
        return newXmlReader();
    }

    @Override
    public ExternalResourceXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root Path is converted first.
        return new ExternalResourceXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExternalResourceTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExternalResourceTreeToComposite(mappingContext);
    }

    @Override
    public ExternalResourceCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExternalResourceCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ExternalResourceComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The elements-specific context is looked up by class and then cast, so a context that
        // returns another type fails with ClassCastException.
        ElementsTreeToCompositeMappingContext elementsMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        // The composite is registered under the DataRef built from its current id and name, the
        // same call ExternalResourceCompositeRegistrar makes.
        elementsMappingContext.addExternalResource(composite.getDataRef(), composite);
    }

    @Override
    public ExternalResourceDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExternalResourceDataResourceLoader(mappingContext);
    }
}
