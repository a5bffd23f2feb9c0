/*
 * Turns a FlowOptionComposite back into a FlowOptionTree. The id, name and value are copied
 * unchanged. The two object links are replaced by the DataRefs of the objects they point to, so
 * the tree holds only references that can be written out. transformComposite gives the same result
 * as convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class FlowOptionCompositeToTree implements CompositeToTree<FlowOptionComposite, FlowOptionTree> {

    //-- Ctors --

    public FlowOptionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public FlowOptionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    //-- Public Operations --

    @Override
    public FlowOptionTree convertComposite(FlowOptionComposite composite) {
        // A null composite maps to null instead of failing.
        if (composite == null) { return null; }

        try {
            FlowOptionTree tree = new FlowOptionTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to FlowOptionTree", e);
        }
    }

    @Override
    public FlowOptionTree transformComposite(FlowOptionComposite composite) {
        return convertComposite(composite);
    }

    //-- Private Operations --

    private void transformValues(FlowOptionComposite composite, FlowOptionTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setValue(composite.getValue());
    }

    private void mapComposite(FlowOptionComposite composite, FlowOptionTree tree) {
        transformValues(composite, tree);

        tree.setFlowElement(getFlowElementDataRef(composite.getFlowElement()));

        tree.setFlowOptionType(getFlowOptionTypeDataRef(composite.getFlowOptionType()));

    }

    private DataRef getFlowElementDataRef(FlowElementComposite flowElement) {
        // A missing link becomes NullDataRef.EMPTY_DATA_REF, so the tree's reference field is
        // never null.
        if (flowElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return flowElement.getDataRef();
        }
    }

    private DataRef getFlowOptionTypeDataRef(FlowOptionTypeComposite flowOptionType) {
        // The option type gets the same null handling as the flow element link.
        if (flowOptionType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return flowOptionType.getDataRef();
        }
    }

    //-- Fields --

    private final CompositeMappingContext mappingContext;
}
