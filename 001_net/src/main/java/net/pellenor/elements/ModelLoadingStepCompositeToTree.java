/*
 * Converts a ModelLoadingStepComposite back into a ModelLoadingStepTree. Id, name and
 * implementation are copied as they are, and the previous step composite is replaced by its data
 * ref. Any failure during mapping is rethrown as a MappingException that names the composite, and
 * transformComposite does the same as convertComposite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ModelLoadingStepCompositeToTree implements CompositeToTree<ModelLoadingStepComposite, ModelLoadingStepTree> {
    private final CompositeMappingContext mappingContext;

    public ModelLoadingStepCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ModelLoadingStepCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ModelLoadingStepTree convertComposite(ModelLoadingStepComposite composite) {
        // A null composite yields null, not an exception.
        if (composite == null) return null;
        try {
            ModelLoadingStepTree tree = new ModelLoadingStepTree();
            mapComposite(composite, tree);
            return tree;
        }
        catch (Exception e) {
            // The original exception is kept as the cause, so the underlying failure stays visible
            // behind the composite's description.
            throw new MappingException("Failed to transform " + composite + " to " + ModelLoadingStepTree.class.getSimpleName(), e);
        }
    }

    @Override
    public ModelLoadingStepTree transformComposite(ModelLoadingStepComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ModelLoadingStepComposite composite, ModelLoadingStepTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setImplementation(composite.getImplementation());
    }

    private void mapComposite(ModelLoadingStepComposite composite, ModelLoadingStepTree tree) {
        transformValues(composite, tree);
        // The tree holds references, not objects, so the linked step is stored by its data ref.
        tree.setPreviousStep(getModelLoadingStepDataRef(composite.getPreviousStep()));
    }

    private DataRef getModelLoadingStepDataRef(ModelLoadingStepComposite modelLoadingStep) {
        // A missing previous step becomes the empty data ref rather than null, the same value the
        // XML ref reader gives for an undefined element.
        if(modelLoadingStep == null) return NullDataRef.EMPTY_DATA_REF;
        return modelLoadingStep.getDataRef();
    }
}
