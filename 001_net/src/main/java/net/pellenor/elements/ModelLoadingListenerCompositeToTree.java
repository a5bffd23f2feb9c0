/*
 * Converts a model loading listener composite back into a tree. Scalar fields are copied straight
 * over. The link to the loading step composite is replaced by that step's data ref, because the
 * tree stores the step as a DataRef.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ModelLoadingListenerCompositeToTree implements CompositeToTree<ModelLoadingListenerComposite, ModelLoadingListenerTree> {

    private final CompositeMappingContext mappingContext;

    public ModelLoadingListenerCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    /**
     * Both constructors store the context in the same field, so either context type can be passed.
     */
    public ModelLoadingListenerCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ModelLoadingListenerTree convertComposite(ModelLoadingListenerComposite composite) {
        // A null composite gives a null tree, so callers need not guard optional composites.
        if (composite == null) return null;

        try {
            ModelLoadingListenerTree tree = new ModelLoadingListenerTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            // Any failure during mapping is rethrown as a MappingException that names the
            // composite through its toString and keeps the original cause.
            throw new MappingException("Failed to transform " + composite + " to ModelLoadingListenerTree", e);
        }
    }

    @Override
    public ModelLoadingListenerTree transformComposite(ModelLoadingListenerComposite composite) {
        return this.convertComposite(composite);
    }

    private void transformValues(ModelLoadingListenerComposite composite, ModelLoadingListenerTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setImplementation(composite.getImplementation());
    }

    private void mapComposite(ModelLoadingListenerComposite composite, ModelLoadingListenerTree tree) {

        transformValues(composite, tree);
        tree.setModelLoadingStep(getModelLoadingStepDataRef(composite.getModelLoadingStep()));
    }

    private DataRef getModelLoadingStepDataRef(ModelLoadingStepComposite modelLoadingStep) {
        // A missing step maps to the empty data ref rather than null, so the tree always holds a
        // step reference.
        if (modelLoadingStep == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return modelLoadingStep.getDataRef();
    }
}
