package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * The DataElementTypeCompositeFactory provides factory methods and service classes for DataElementType Composites
 * including Trees, XmlReaders, ModelReaders, ModelWriters, TreeToComposite, and CompositeToTree mappings.
 */
public class DataElementTypeCompositeFactory
    implements
        CompositeFactory< DataElementTypeTree, DataElementTypeComposite >
{
    /**
     * Create a DataElementTypeTree with its simple fields at default values and no child references.
     *
     * @return DataElementTypeTree with default values
     */
    @Override
    public DataElementTypeTree newTree()
    {
        return new DataElementTypeTree();
    }

    /**
     * Create a DataElementTypeComposite with its simple fields at default values and no child references.
     *
     * @return DataElementTypeComposite with default values
     */
    @Override
    public DataElementTypeComposite newComposite()
    {
        return new DataElementTypeComposite();
    }

    /**
     * Create an DataElementTypeXmlReader to parse XML files into DataElementTypeTrees.
     *
     * @return DataElementTypeXmlReader
     */
    @Override
    public DataElementTypeXmlReader newXmlReader()
    {
        return new DataElementTypeXmlReader();
    }

    /**
     * Create an DataElementTypeXmlReader to parse XML files into DataElementTypeTrees.
     *
     * @return DataElementTypeXmlReader
     */
    @Override
    public DataElementTypeXmlReader newModelReader()
    {
        // Model reading is the same as XML reading; each call returns a new reader.
        return newXmlReader();
    }

    /**
     * Create a new DataElementTypeXmlWriter to write DataElementTypeTree contents to xml data files.
     *
     * @param rootDirectory
     *        root directory under which the data files are to be generated
     *
     * @return new DataElementTypeXmlWriter
     */
    @Override
    public DataElementTypeXmlWriter newModelWriter( final Path rootDirectory )
    {
        // The Path is turned into a File because the writer takes a File.
        return new DataElementTypeXmlWriter( rootDirectory.toFile() );
    }

    /**
     * Create DataElementTypeTreeToComposite service to convert a DataElementTypeTree to a DataElementTypeComposite using
     * references to objects in the mappingContext.
     *
     * @param mappingContext
     *        containing converted DataElementTypes
     *
     * @return new DataElementTypeTreeToComposite for conversions
     */
    @Override
    public DataElementTypeTreeToComposite newTreeToComposite( final TreeToCompositeMappingContext mappingContext )
    {
        return new DataElementTypeTreeToComposite( mappingContext );
    }

    /**
     * Create DataElementTypeCompositeToTree to convert a DataElementTypeComposite to a DataElementTypeTree.
     *
     * @param mappingContext
     *        storing composite to tree references
     *
     * @return new DataElementTypeCompositeToTree for conversions
     */
    @Override
    public DataElementTypeCompositeToTree newCompositeToTree( final TreeToCompositeMappingContext mappingContext )
    {
        // The constructor overload taking TreeToCompositeMappingContext is chosen here, since it
        // is the more specific type.
        return new DataElementTypeCompositeToTree( mappingContext );
    }

    /**
     * Add the given DataElementTypeComposite to the mappingContext under its dataRef.
     *
     * @param dataElementTypeComposite
     *        to be added to mappingContext.
     * @param mappingContext
     *        storing DataElementTypeComposite mappings
     */
    @Override
    public void addToMapping( final DataElementTypeComposite dataElementTypeComposite,
        final TreeToCompositeMappingContext mappingContext )
    {
        // The context must return an ElementsTreeToCompositeMappingContext for this class,
        // otherwise the cast throws ClassCastException.
        ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
            .getMappingContext( ElementsTreeToCompositeMappingContext.class );
        // The key is the composite's own dataRef, built from its current id and name at the time
        // of this call.
        elementsTreeToCompositeMappingContext.addDataElementType( dataElementTypeComposite.getDataRef(),
            dataElementTypeComposite );
    }

    @Override
    public DataElementTypeDataResourceLoader newDataResourceLoader(
        final TreeToCompositeMappingContext mappingContext )
    {
        // A TreeToCompositeMappingContext is accepted where the loader expects a
        // CompositeMappingContext, so every loader built here shares the caller's context.
        return new DataElementTypeDataResourceLoader( mappingContext );
    }
}
