package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Maps composites back to trees, turning object references into DataRefs.
 */
public class ElementInstanceCompositeToTree
        implements CompositeToTree<ElementInstanceComposite,ElementInstanceTree> {

    private final CompositeMappingContext mappingContext;

    /**
     * Convert ElementInstanceComposite objects into ElementInstanceTree objects.
     * @param mappingContext A context for the mappings between all ElementInstance objects in a resource.
     */
    public ElementInstanceCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Convert ElementInstanceComposite objects into ElementInstanceTree objects.
     * @param mappingContext A context for the mappings between all ElementInstance objects in a resource.
     */
    public ElementInstanceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Convert an ElementInstanceComposite to an ElementInstanceTree tree object.
     * @param composite A fully-loaded ElementInstanceComposite
     * @return An ElementInstanceTree reflecting the state of the composite, at least as far as the mapping is possible.
     */
    @Override
    public ElementInstanceTree convertComposite(ElementInstanceComposite composite) {
        // A null composite gives null rather than a MappingException.
        if (composite == null) { return(null); }
        try {
            ElementInstanceTree tree = new ElementInstanceTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            // Any failure is wrapped in a MappingException. The message names the composite
            // through its toString.
            throw new MappingException(
                    "Failed to transform " + composite  + " to ElementInstanceTree", e);
        }
    }

    @Override
    public ElementInstanceTree transformComposite(ElementInstanceComposite composite) {
        // There are no options to resolve, so transform is the same as convert.
        return convertComposite(composite);
    }

    private void transformValues(ElementInstanceComposite composite, ElementInstanceTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setElement(composite.getElement());
        tree.setElementType(composite.getElementType());
    }

    /**
     * Copy fields and references of composite (which are expected to be populated) into tree.
     */
    private void mapComposite(ElementInstanceComposite composite, ElementInstanceTree tree) {
        // Artifacts and elementComposite are not copied to the tree.
        transformValues(composite, tree);
        // A missing reference becomes EMPTY_DATA_REF rather than null.
        tree.setExpansion(getExpansionDataRef(composite.getExpansion()));
        tree.setParentElement(getElementInstanceDataRef(composite.getParentElement()));
    }

    // ========================== Private helper methods ==========================

    private DataRef getExpansionDataRef(ExpansionComposite expansion) {
        if (expansion == null) { return(NullDataRef.EMPTY_DATA_REF); }
        return(expansion.getDataRef());
    }

    private DataRef getElementInstanceDataRef(ElementInstanceComposite elementInstance) {
        if (elementInstance == null) { return(NullDataRef.EMPTY_DATA_REF); }
        return(elementInstance.getDataRef());
    }
}
