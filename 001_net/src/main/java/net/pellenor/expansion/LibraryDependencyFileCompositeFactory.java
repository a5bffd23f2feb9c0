/*
 * Supplies the objects that move library dependency files between their tree, composite and XML
 * forms: trees, composites, readers, the writer and the two converters, each created new on every
 * call. addToMapping puts a composite into the SolraTia mapping context under its DataRef.
 * newDataResourceLoader builds the loader that converts and registers trees in bulk.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Factory for creating LibraryDependencyFileComposite objects, and related to Composite objects.
 */
public class LibraryDependencyFileCompositeFactory implements CompositeFactory<LibraryDependencyFileTree, LibraryDependencyFileComposite>
{
    //region Factory methods
    @Override
    public LibraryDependencyFileTree newTree()
    {
        return new LibraryDependencyFileTree();
    }

    @Override
    public LibraryDependencyFileComposite newComposite()
    {
        return new LibraryDependencyFileComposite();
    }

    @Override
    public LibraryDependencyFileXmlReader newXmlReader()
    {
        return new LibraryDependencyFileXmlReader();
    }

    /**
     * The model reader is the XML reader, so both methods return the same kind of object.
     */
    @Override
    public LibraryDependencyFileXmlReader newModelReader()
    {
        return newXmlReader();
    }

    @Override
    public LibraryDependencyFileXmlWriter newModelWriter(Path rootDirectory)
    {
        // The writer takes a File, so the Path is converted here.
        return new LibraryDependencyFileXmlWriter(rootDirectory.toFile());
    }

    @Override
    public LibraryDependencyFileTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        return new LibraryDependencyFileTreeToComposite(mappingContext);
    }

    /**
     * Overload resolution picks the converter's TreeToCompositeMappingContext constructor, which
     * stores the context unchanged.
     */
    @Override
    public LibraryDependencyFileCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        return new LibraryDependencyFileCompositeToTree(mappingContext);
    }

    /**
     * The cast fails unless the context returned for SolraTiaTreeToCompositeMappingContext
     * is of that type. The composite is keyed by its current DataRef, so id and name must be set
     * first.
     */
    @Override
    public void addToMapping(LibraryDependencyFileComposite composite, TreeToCompositeMappingContext mappingContext)
    {
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
                .addLibraryDependencyFile(composite.getDataRef(), composite);
    }

    /**
     * The loader builds its own tree-to-composite converter and enricher around this same context.
     */
    @Override
    public LibraryDependencyFileDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
    {
        return new LibraryDependencyFileDataResourceLoader(mappingContext);
    }
    //endregion
}
