/*
 * Builds ModelLoadingStepComposite objects from trees in two steps that must run in order.
 * registerTree creates an empty composite and adds it to the SolraTia mapping context under the
 * tree's data ref; mapTree then copies the values and resolves the previous step by looking it up
 * in that same context. convertTree runs both for one tree, and transformTree also enriches the
 * result. When many trees are loaded, all must be registered before any is mapped, or a link to a
 * step not yet registered fails.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ModelLoadingStepTreeToComposite implements TreeToComposite<ModelLoadingStepTree, ModelLoadingStepComposite> {
    private final CompositeMappingContext mappingContext;

    public ModelLoadingStepTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ModelLoadingStepTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ModelLoadingStepComposite convertTree(ModelLoadingStepTree tree) {
        // Null input gives null, and nothing is registered.
        if(tree == null) return null;

        ModelLoadingStepComposite composite = this.registerTree(tree);

        mapTree(tree, composite);

        return composite;
    }

    @Override
    public ModelLoadingStepComposite transformTree(ModelLoadingStepTree tree) {
        if(tree == null) return null;
        ModelLoadingStepComposite composite = convertTree(tree);

        // Enrichment runs after mapping, on the fully populated composite.
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ModelLoadingStepComposite registerTree(ModelLoadingStepTree tree) {
        DataRef dataRef = tree.getDataRef();
        ModelLoadingStepComposite composite = new ModelLoadingStepComposite();

        // Registers into the same context that getModelLoadingStepRef searches later, which is
        // what lets a previous-step link resolve.
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addModelLoadingStep(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ModelLoadingStepTree tree, ModelLoadingStepComposite composite) {
        // Each listed field is resolved by its own branch in the loop below; previousStep is the
        // only one.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList(
                "previousStep"));

        transformValues(tree, composite);

        for (String mappedFieldName: defaultMapping) {
            if(mappedFieldName.equals("previousStep")) {
                // An undefined previous step maps to null; a defined one must already be
                // registered.
                composite.setPreviousStep(getModelLoadingStepRef(tree.getPreviousStep()));
                continue;
            }
        }

    }

    @Override
    public void resolveOptions(ModelLoadingStepComposite composite) {
        // A new enricher is made on each call, sharing this converter's mapping context.
        ModelLoadingStepCompositeEnricher enricher = new ModelLoadingStepCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(ModelLoadingStepTree tree, ModelLoadingStepComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setImplementation(tree.getImplementation());
    }


    private ModelLoadingStepComposite getModelLoadingStepRef(DataRef modelLoadingStepRef) {
        if(!DataRefValidation.isDataRefDefined(modelLoadingStepRef)) return null;

        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ModelLoadingStepComposite> maybeModelLoadingStep = compMappingContext.findModelLoadingStep(modelLoadingStepRef);
        // A defined reference without a registered step is an error: if step "load" was never
        // registered, the message reads Cannot find ModelLoadingStep('load'), since a
        // ModelLoadingStepDataRef prints as its name.
        if(maybeModelLoadingStep.isEmpty()) throw new RuntimeException(String.format("Cannot find ModelLoadingStep('%s')", modelLoadingStepRef.toString()));
        return maybeModelLoadingStep.getValue();
    }
}
