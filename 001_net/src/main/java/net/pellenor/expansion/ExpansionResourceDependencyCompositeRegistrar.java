/*
 * Adds an existing dependency composite to the shared solraTia mapping context under its DataRef.
 * The reference is built from the composite's current id and name, so it should be set only after
 * those are final.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionResourceDependencyCompositeRegistrar implements CompositeRegistrar<ExpansionResourceDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpansionResourceDependencyCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExpansionResourceDependencyComposite expansionResourceDependencyComposite) {
        DataRef dataRef = expansionResourceDependencyComposite.getDataRef();
        var mappingContext = this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        mappingContext.addExpansionResourceDependency(dataRef, expansionResourceDependencyComposite);
    }
}
