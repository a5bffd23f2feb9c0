/*
 * Supplies every collaborator for field-operator pairs: new tree and composite instances, an XML
 * reader and writer, converters in both directions and the two-phase data loader. It also
 * registers a composite in the elements-specific mapping context, keyed by the composite's own
 * data ref.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FieldOperatorPairCompositeFactory implements CompositeFactory<FieldOperatorPairTree, FieldOperatorPairComposite>
{
    @Override
    public FieldOperatorPairTree newTree()
    {
        return new FieldOperatorPairTree();
    }

    @Override
    public FieldOperatorPairComposite newComposite()
    {
        return new FieldOperatorPairComposite();
    }

    @Override
    public FieldOperatorPairXmlReader newXmlReader()
    {
        return new FieldOperatorPairXmlReader();
    }

    /**
     * Model reading and XML reading are the same here; each call returns a new
     * FieldOperatorPairXmlReader.
     */
    @Override
    public FieldOperatorPairXmlReader newModelReader()
    {
        return newXmlReader();
    }

    @Override
    public FieldOperatorPairXmlWriter newModelWriter(Path rootDirectory)
    {
        // The writer receives the root directory as a File.
        return new FieldOperatorPairXmlWriter(rootDirectory.toFile());
    }

    @Override
    public FieldOperatorPairTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext)
    {
        return new FieldOperatorPairTreeToComposite(mappingContext);
    }

    @Override
    public FieldOperatorPairCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        return new FieldOperatorPairCompositeToTree(mappingContext);
    }
    
    @Override
    public void addToMapping(FieldOperatorPairComposite composite, TreeToCompositeMappingContext mappingContext)
    {
        // The generic context hands out its elements-specific context, which is cast; a context of
        // another type would throw ClassCastException.
        ElementsTreeToCompositeMappingContext compMappingContext = 
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        // The key comes from the composite's current id and name, so set them before adding it to
        // the mapping.
        compMappingContext.addFieldOperatorPair(composite.getDataRef(), composite);
    }

    @Override
    public FieldOperatorPairDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext)
    {
        return new FieldOperatorPairDataResourceLoader(mappingContext);
    }
}
