/*
 * Converts a resolved field-operator pair back into its tree form. Id, name and operator are
 * copied directly. The field and finder links become data refs, with the empty ref used when a
 * link is null. Any failure during mapping is rethrown as a MappingException naming the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class FieldOperatorPairCompositeToTree implements CompositeToTree<FieldOperatorPairComposite, FieldOperatorPairTree>
{
    private final CompositeMappingContext mappingContext;
    public FieldOperatorPairCompositeToTree(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }
    /**
     * Both constructors store into the same field, which compiles only because
     * TreeToCompositeMappingContext is a CompositeMappingContext.
     */
    public FieldOperatorPairCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }
    public FieldOperatorPairTree convertComposite(FieldOperatorPairComposite composite)
    {
        // Null input gives null rather than an exception.
        if (composite == null)
            return null;
        try
        {
            FieldOperatorPairTree tree = new FieldOperatorPairTree();
            mapComposite(composite, tree);
            return tree;
        }
        catch (Exception e)
        {
            // The cause is kept, and the message shows the composite through its toString.
            throw new MappingException("Failed to transform " + composite + " to FieldOperatorPairTree", e);
        }
    }
    /**
     * Same result as convertComposite; this direction has no extra enrichment step.
     */
    public FieldOperatorPairTree transformComposite(FieldOperatorPairComposite composite)
    {
        return convertComposite(composite);
    }

    private void transformValues(FieldOperatorPairComposite composite, FieldOperatorPairTree tree)
    {
        tree.setId(composite.getId());
        
        tree.setName(composite.getName());
        
        tree.setOperator(composite.getOperator());
        
    }

    private void mapComposite(FieldOperatorPairComposite composite, FieldOperatorPairTree tree)
    {
        transformValues(composite, tree);
        // The links become refs only after the scalar values are set; each null link becomes
        // NullDataRef.EMPTY_DATA_REF.
        tree.setField(getFieldDataRef(composite.getField()));
        tree.setFinder(getFinderDataRef(composite.getFinder()));
        
    }

    /**
     * The empty ref is returned for a null field, so the tree always receives a non-null ref here.
     */
    private DataRef getFieldDataRef(FieldComposite field)
    {
        if (field == null)
            return NullDataRef.EMPTY_DATA_REF;
        return field.getDataRef();
        
    }

    private DataRef getFinderDataRef(FinderComposite finder)
    {
        if (finder == null)
            return NullDataRef.EMPTY_DATA_REF;
        return finder.getDataRef();
        
    }


}
