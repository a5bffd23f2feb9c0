/*
 * Converts a DataResourceComposite back into its DataResourceTree form. Plain fields are copied
 * one to one. The object link to the owning expansion resource is replaced by that resource's
 * DataRef, or by the empty DataRef when there is none.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataResourceCompositeToTree implements CompositeToTree<DataResourceComposite, DataResourceTree> {
    private final CompositeMappingContext mappingContext;

    public DataResourceCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public DataResourceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        // Also accepts the tree-to-composite context, which is the type
        // DataResourceCompositeFactory passes; it is stored as a CompositeMappingContext.
        this.mappingContext = mappingContext;
    }

    @Override
    public DataResourceTree convertComposite(DataResourceComposite composite) {
        // A null composite maps to a null tree instead of an exception.
        if (composite == null) {
            return null;
        }
        // Any failure while mapping is wrapped in a MappingException whose message includes the
        // composite's toString, so the id and DataRef of the failing object are visible.
        try {
            DataResourceTree tree = new DataResourceTree();
            mapComposite(composite, tree);

            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to DataResourceTree", e);
        }
    }

    @Override
    public DataResourceTree transformComposite(DataResourceComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(DataResourceComposite composite, DataResourceTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setPath(composite.getPath());
        tree.setElementTypeCanonicalName(composite.getElementTypeCanonicalName());
    }

    private void mapComposite(DataResourceComposite composite, DataResourceTree tree) {
        transformValues(composite, tree);
        tree.setExpansionResource(getExpansionResourceDataRef(composite.getExpansionResource()));
    }

    private DataRef getExpansionResourceDataRef(ExpansionResourceComposite expansionResource) {
        // A missing expansion resource becomes NullDataRef.EMPTY_DATA_REF, so the tree is not
        // given a null reference here.
        if (expansionResource == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionResource.getDataRef();
    }
}
