/*
 * Registers Module composites in the SolraTia view of a shared mapping context, keyed by their
 * data references. ModuleCompositeFactory.addToMapping and ModuleTreeToComposite.registerTree
 * perform the same step.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ModuleCompositeRegistrar implements CompositeRegistrar<ModuleComposite> {

    private final CompositeMappingContext mappingContext;

    public ModuleCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ModuleComposite composite) {
        DataRef dataRef = composite.getDataRef();
        // getMappingContext narrows the shared context to its SolraTia view, which is where
        // modules are stored.
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addModule(dataRef, composite);
    }
}
