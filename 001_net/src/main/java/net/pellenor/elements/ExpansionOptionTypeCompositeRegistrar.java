/*
 * Puts an existing option-type composite into the SolraTia mapping context under its own DataRef,
 * so later lookups by that key return this instance.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionOptionTypeCompositeRegistrar implements CompositeRegistrar<ExpansionOptionTypeComposite> {
    private final CompositeMappingContext mappingContext;


    public ExpansionOptionTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    /*
     * -- Interface: CompositeRegistrar
     */

    public void registerComposite(ExpansionOptionTypeComposite composite)
    {
        // The key is taken from the id and name as they are now, so setting them after this call
        // leaves the entry under the old key.
        DataRef dataRef = composite.getDataRef();
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext( SolraTiaTreeToCompositeMappingContext.class );
        compMappingContext.addExpansionOptionType( dataRef, composite );
    }
}
