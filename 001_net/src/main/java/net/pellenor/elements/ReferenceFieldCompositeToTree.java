/*
 * Turns a linked ReferenceField composite back into its flat tree form. Plain values (id, name,
 * disabled) are copied directly, and each linked composite (data projection, data element, field)
 * is replaced by that composite's DataRef, so the tree holds references instead of objects. A
 * missing link becomes the shared empty DataRef rather than null.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//   Class: ReferenceFieldCompositeToTree
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//

public class ReferenceFieldCompositeToTree implements CompositeToTree<ReferenceFieldComposite, ReferenceFieldTree>
{
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Constructor
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    public ReferenceFieldCompositeToTree(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public ReferenceFieldCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   CompositeToTree Implementation
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    @Override
    public ReferenceFieldTree convertComposite(ReferenceFieldComposite source)
    {
        // A null composite yields a null tree instead of an exception.
        if (source == null)
        {
            return null;
        }

        // Any failure while copying, including one thrown from a linked composite's getDataRef, is
        // rewrapped as MappingException naming the source composite, with the original exception
        // as cause.
        try
        {
            ReferenceFieldTree target = new ReferenceFieldTree();
            mapComposite(source, target);
            
            return target;
        }
        catch (Exception ex)
        {
            throw new MappingException("Failed to transform " + source + " to ReferenceFieldTree", ex);
        }
    }

    @Override
    public ReferenceFieldTree transformComposite(ReferenceFieldComposite source)
    {
        // No post-processing step exists in this direction, so transform and convert give the same
        // result.
        return convertComposite(source);
    }

    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   PRIVATE: Mapping Helpers
    // // - - - - - - - - - - - - - - - - - - - - - - - -  - - - - - - - -
    // //

    private void transformValues(
        ReferenceFieldComposite source,
        ReferenceFieldTree target)
    {
        target.setId(source.getId());
        target.setName(source.getName());
        target.setDisabled(source.getDisabled());
    }

    /**
     * Values are copied first, then the three links; each setter touches a separate tree field, so
     * the steps do not depend on one another.
     */
    private void mapComposite(
        ReferenceFieldComposite source,
        ReferenceFieldTree target)
    {
        // -- Perform simple value transformations
        //
        transformValues(source, target);

        // -- Perform DataRef transformations
        //
        target.setDataProjection(getDataProjectionDataRef(source.getDataProjection()));
        target.setDataElement(getDataElementDataRef(source.getDataElement()));
        target.setField(getFieldDataRef(source.getField()));
    }

    /**
     * Each link helper maps null to NullDataRef.EMPTY_DATA_REF, so tree links are never null after
     * mapping; for example, a composite with no data projection gets the empty reference in
     * dataProjection.
     */
    private DataRef getDataProjectionDataRef(DataProjectionComposite dataProjection)
    {
        if (dataProjection == null)
        {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return dataProjection.getDataRef();
    }

    private DataRef getDataElementDataRef(DataElementComposite dataElement)
    {
        if (dataElement == null)
        {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return dataElement.getDataRef();
    }

    private DataRef getFieldDataRef(FieldComposite field)
    {
        if (field == null)
        {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return field.getDataRef();
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Member Variables
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    private final CompositeMappingContext mappingContext;
}
