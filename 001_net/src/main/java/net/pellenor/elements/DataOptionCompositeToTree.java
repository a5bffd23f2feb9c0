/*
 * Turns a DataOptionComposite back into a DataOptionTree. Plain values are copied, and each object
 * link is replaced by the linked composite's DataRef. A null link becomes
 * NullDataRef.EMPTY_DATA_REF, so this path leaves no null reference in the tree. Any exception
 * during mapping is wrapped in a MappingException that names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataOptionCompositeToTree implements CompositeToTree<DataOptionComposite, DataOptionTree> {

    private final CompositeMappingContext mappingContext;

    public DataOptionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A TreeToCompositeMappingContext is stored in the same CompositeMappingContext field, so the
     * factory can pass its context directly.
     */
    public DataOptionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DataOptionTree convertComposite(DataOptionComposite composite) {
        // A null composite yields a null tree rather than an exception.
        if (composite == null) {
            return null;
        }
        try {
            DataOptionTree tree = new DataOptionTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception ex) {
            throw new MappingException("Failed to transform " + composite + " to DataOptionTree", ex);
        }
    }

    @Override
    public DataOptionTree transformComposite(DataOptionComposite composite) {
        // Same behaviour as convertComposite, including the null result and the wrapping.
        return convertComposite(composite);
    }

    private void transformValues(DataOptionComposite composite, DataOptionTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setValue(composite.getValue());
    }

    private void mapComposite(DataOptionComposite composite, DataOptionTree tree) {
        transformValues(composite, tree);
        // DataElementComposite references
        tree.setDataElement(getDataElementDataRef(composite.getDataElement()));
        // DataOptionTypeComposite references
        tree.setDataOptionType(getDataOptionTypeDataRef(composite.getDataOptionType()));
    }

    /**
     * Only the link's DataRef is copied into the tree, never the linked object itself.
     */
    private DataRef getDataElementDataRef(DataElementComposite dataElement) {
        if (dataElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return dataElement.getDataRef();
    }

    private DataRef getDataOptionTypeDataRef(DataOptionTypeComposite dataOptionType) {
        if (dataOptionType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return dataOptionType.getDataRef();
    }

}
