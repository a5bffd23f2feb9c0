/*
 * Registers a CustomFeature composite by looking up the SolraTia mapping sub-context from the
 * context given at construction and adding the composite under its own DataRef, the same
 * registration the factory's addToMapping performs.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registrar is responsible for registering composite objects in toolbox and any sub-contexts.
 */
public class CustomFeatureCompositeRegistrar implements CompositeRegistrar<CustomFeatureComposite> {

    private final CompositeMappingContext mappingContext;

    public  CustomFeatureCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(CustomFeatureComposite composite) {
        DataRef ref = composite.getDataRef();
        // The cast fails with ClassCastException if the context returned for that class is not a
        // SolraTiaTreeToCompositeMappingContext.
        SolraTiaTreeToCompositeMappingContext customFeatureMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        customFeatureMappingContext.addCustomFeature(ref, composite);
    }
}
