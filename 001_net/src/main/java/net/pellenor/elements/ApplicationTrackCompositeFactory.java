/*
 * Supplies the ApplicationTrack-specific objects a generic model pipeline needs: empty tree and
 * composite instances, the XML reader and writer, converters in both directions, a data resource
 * loader, and registration into the elements mapping context. Each factory method returns a fresh
 * instance on every call.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationTrackCompositeFactory implements CompositeFactory<ApplicationTrackTree, ApplicationTrackComposite>
{
    @Override
    public ApplicationTrackTree newTree()
    {
        return new ApplicationTrackTree();
    }

    @Override
    public ApplicationTrackComposite newComposite()
    {
        return new ApplicationTrackComposite();
    }

    @Override
    public ApplicationTrackXmlReader newXmlReader()
    {
        return new ApplicationTrackXmlReader();
    }

    @Override
    public ApplicationTrackXmlReader newModelReader()
    {
        // The model reader is simply a new XML reader, so both methods return the same kind of
        // object.
        return newXmlReader();
    }

    @Override
    public ApplicationTrackXmlWriter newModelWriter(Path rootDirectory)
    {
        // The writer takes a File, so the Path is converted here.
        return new ApplicationTrackXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ApplicationTrackTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        return new ApplicationTrackTreeToComposite(mappingContext);
    }

    @Override
    public ApplicationTrackCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        return new ApplicationTrackCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite by its data reference in the elements-specific sub-context; the cast
     * fails if the context returns another type.
     */
    @Override
    public void addToMapping(ApplicationTrackComposite composite, TreeToCompositeMappingContext mappingContext)
    {
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addApplicationTrack(composite.getDataRef(), composite);
    }

    @Override
    public ApplicationTrackDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
    {
        return new ApplicationTrackDataResourceLoader(mappingContext);
    }
}
