/*
 * Registers a CustomExtensionComposite in the SolraTiaTreeToCompositeMappingContext reached
 * through the mapping context, keyed by the DataRef the composite reports at that moment.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class CustomExtensionCompositeRegistrar implements CompositeRegistrar<CustomExtensionComposite> {

    private final CompositeMappingContext mappingContext;

    public CustomExtensionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(CustomExtensionComposite composite) {
        // The key is taken once, here, so later changes to the composite's id or name do not alter
        // the DataRef object passed in.
        DataRef dataRef = composite.getDataRef();
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
            .addCustomExtension(dataRef, composite);
    }
}
