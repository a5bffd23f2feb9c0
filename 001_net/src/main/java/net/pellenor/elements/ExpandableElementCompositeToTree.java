/*
 * Converts an ExpandableElementComposite back into a flat ExpandableElementTree. convertComposite
 * creates an empty tree and copies the scalar values across. It then replaces the composite's
 * parent object with that parent's DataRef, so the tree holds a reference rather than a linked
 * object. transformComposite returns the same result as convertComposite. Any exception raised
 * while mapping is wrapped in a MappingException that names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpandableElementCompositeToTree
        implements CompositeToTree<ExpandableElementComposite, ExpandableElementTree> {
    private final CompositeMappingContext mappingContext;

    public ExpandableElementCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpandableElementCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpandableElementTree convertComposite(ExpandableElementComposite composite) {
        // A null composite gives a null tree rather than an exception, so callers must handle
        // null.
        if (composite == null) { return null; }

        try {
            ExpandableElementTree tree = new ExpandableElementTree();
            mapComposite(composite, tree);
            return tree;

        } catch (Exception e) {
            // The cause is kept and the composite's text is added, so a failed conversion can be
            // traced to the object that caused it.
            throw new MappingException("Failed to transform " + composite + " to ExpandableElementTree", e);
        }
    }

    @Override
    public ExpandableElementTree transformComposite(ExpandableElementComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ExpandableElementComposite composite, ExpandableElementTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setComponent(composite.getComponent());
        tree.setElementTypeCanonicalName(composite.getElementTypeCanonicalName());
        tree.setContainerField(composite.getContainerField());
        tree.setExpansionContextClass(composite.getExpansionContextClass());
        tree.setIsDelegate(composite.getIsDelegate());
        tree.setIsExtendable(composite.getIsExtendable());
    }

    private void mapComposite(ExpandableElementComposite composite, ExpandableElementTree tree) {
        transformValues(composite, tree);
        
        // The parent goes into the tree as a DataRef taken from the parent composite, not as the
        // composite itself.
        tree.setParentElement(
                getExpandableElementDataRef(composite.getParentElement()));
    }

    private DataRef getExpandableElementDataRef(ExpandableElementComposite expandableElement) {
        // A composite without a parent gets the shared EMPTY_DATA_REF in the tree rather than
        // null.
        if (expandableElement == null) { return NullDataRef.EMPTY_DATA_REF; }
        return expandableElement.getDataRef();
    }
};
