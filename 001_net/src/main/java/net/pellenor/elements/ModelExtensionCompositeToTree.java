/*
 * Converts a ModelExtensionComposite back into a ModelExtensionTree. The id, name and element type
 * name are copied, and the parent composite object is replaced by its DataRef. transformComposite
 * delegates to convertComposite, which creates the target and wraps any failure in a
 * MappingException.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ModelExtensionCompositeToTree implements CompositeToTree<ModelExtensionComposite, ModelExtensionTree> {
    
    private final  CompositeMappingContext mappingContext;

    public ModelExtensionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This overload lets callers holding a TreeToCompositeMappingContext pass it directly; both
     * constructors store it in the same field.
     */
    public ModelExtensionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ModelExtensionTree transformComposite(ModelExtensionComposite item) {
        return this.convertComposite(item);
    }

    public ModelExtensionTree convertComposite(ModelExtensionComposite item) {
        if (item == null) {
            return null;
        }
        try {
            ModelExtensionTree target = new ModelExtensionTree();
            mapComposite(item, target);
            return target;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + item
                    + " to ModelExtensionTree",  e);
        }
    }

    /**
     * transformValues copies the plain fields from source to target.
     * @param src
     * @param out
     */
    private void transformValues(ModelExtensionComposite src, ModelExtensionTree out) {
        out.setId(src.getId());
        out.setName(src.getName());
        out.setElementTypeCanonicalName(src.getElementTypeCanonicalName());
    }

    private void mapComposite(ModelExtensionComposite src, ModelExtensionTree out) {
        transformValues(src, out);
        out.setParent(getExpandableElementDataRef(src.getParent()));
    }

    /**
     * A missing parent maps to NullDataRef.EMPTY_DATA_REF rather than null, so the tree always
     * receives a reference object.
     */
    private DataRef getExpandableElementDataRef(ExpandableElementComposite expandableElement) {
        if (expandableElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expandableElement.getDataRef();
    }

}
