/*
 * Converts a layer source composite back to its tree form for saving. The id and name are copied,
 * and each linked object is replaced by its DataRef. A missing link becomes
 * NullDataRef.EMPTY_DATA_REF rather than null, so both reference fields of the tree are always
 * set.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class LayerSourceCompositeToTree implements CompositeToTree<LayerSourceComposite, LayerSourceTree> {

    private final CompositeMappingContext mappingContext;

    public LayerSourceCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public LayerSourceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public LayerSourceTree convertComposite(LayerSourceComposite compositeObject) {
        // A null composite maps to null without error.
        if (compositeObject == null) return null;
        try {
            LayerSourceTree treeObject = new LayerSourceTree();
            mapComposite(compositeObject, treeObject);
            return treeObject;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + compositeObject + " to LayerSourceTree", e);
        }
    }

    @Override
    public LayerSourceTree transformComposite(LayerSourceComposite compositeObject) {
        // Same as convertComposite; conversion in this direction has no extra options step.
        return convertComposite(compositeObject);
    }

    private void transformValues(LayerSourceComposite composite, LayerSourceTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    private void mapComposite(LayerSourceComposite composite, LayerSourceTree tree) {
        transformValues(composite, tree);

        // The reference is taken from the linked composite's getDataRef, so it reflects that
        // object's id and name at the time of conversion.
        tree.setLayerImplementation(getLayerImplementationDataRef(composite.getLayerImplementation()));
        tree.setSourceType(getSourceTypeDataRef(composite.getSourceType()));
    }

    private DataRef getLayerImplementationDataRef(LayerImplementationComposite layerImplementationDataRef) {
        if (layerImplementationDataRef == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return layerImplementationDataRef.getDataRef();
    }

    private DataRef getSourceTypeDataRef(SourceTypeComposite sourceTypeDataRef) {
        if (sourceTypeDataRef == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return sourceTypeDataRef.getDataRef();
    }

}
