/*
 * Supplies the SourceType versions of the tree, composite, reader, writer, converters and loader
 * through the CompositeFactory interface, so generic code can handle SourceTypes without naming
 * their classes. Each method returns a new object, except addToMapping, which stores a composite
 * in the ElementsTreeToCompositeMappingContext under the DataRef built from its id and name.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Convenience methods for creating SourceType related objects
 */
public class SourceTypeCompositeFactory implements CompositeFactory<
    SourceTypeTree,
    SourceTypeComposite
    >
{
    @Override
    public SourceTypeTree newTree()
    {
        return new SourceTypeTree();
    }

    @Override
    public SourceTypeComposite newComposite()
    {
        return new SourceTypeComposite();
    }

    @Override
    public SourceTypeXmlReader newXmlReader()
    {
        return new SourceTypeXmlReader();
    }

    @Override
    public SourceTypeXmlReader newModelReader()
    {
        // The XML reader also serves as the model reader.
        return newXmlReader();
    }

    @Override
    public SourceTypeXmlWriter newModelWriter(Path rootDirectory)
    {
        // The writer takes a File, so the Path is converted here.
        return new SourceTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public SourceTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        return new SourceTypeTreeToComposite(mappingContext);
    }

    @Override
    public SourceTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        return new SourceTypeCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(SourceTypeComposite composite,
        TreeToCompositeMappingContext mappingContext)
    {
        // Same registration as SourceTypeCompositeRegistrar, but against the context passed in
        // rather than a stored one.
        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addSourceType(composite.getDataRef(), composite);
    }

    @Override
    public SourceTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
    {
        return new SourceTypeDataResourceLoader(mappingContext);
    }
}
