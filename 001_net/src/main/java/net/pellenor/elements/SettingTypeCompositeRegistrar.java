/*
 * Registers a setting type composite in the solraTia mapping context under the data reference it
 * reports at call time, so its id, name and component must be set first.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class SettingTypeCompositeRegistrar implements CompositeRegistrar<SettingTypeComposite>
{
    private final CompositeMappingContext mappingContext;

    public SettingTypeCompositeRegistrar(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(SettingTypeComposite composite)
    {
        // getDataRef builds a fresh reference, so later changes to the composite do not alter the
        // key already registered.
        DataRef dataRef = composite.getDataRef();
        // This registers the same way as SettingTypeCompositeFactory.addToMapping. The context
        // must hold an SolraTiaTreeToCompositeMappingContext, or the cast throws.
        SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        solraTiaMappingContext.addSettingType(dataRef, composite);
    }
}
