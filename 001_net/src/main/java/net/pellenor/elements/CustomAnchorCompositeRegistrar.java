/*
 * Registers a custom anchor composite in the SolraTia mapping context, keyed by the data ref that
 * the composite derives from its current name and expander. If the name or expander changes and
 * the composite is registered again, the new key is used.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class CustomAnchorCompositeRegistrar implements CompositeRegistrar<CustomAnchorComposite> {
    private final CompositeMappingContext mappingContext;

    public CustomAnchorCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(CustomAnchorComposite customAnchorComposite) {
        DataRef dataRef = customAnchorComposite.getDataRef();
        mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .addCustomAnchor(dataRef, customAnchorComposite);
    }
}
