/*
 * Registers a composite in the SolraTia mapping context under its own DataRef, the same entry that
 * the factory's addToMapping and the tree mapper's registerTree create.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpanderConfigFileCompositeRegistrar implements CompositeRegistrar<ExpanderConfigFileComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpanderConfigFileCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExpanderConfigFileComposite composite) {
        // Built from the composite's current id and name, so register only after both are set.
        DataRef dataRef = composite.getDataRef();
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addExpanderConfigFile(dataRef, composite);
    }
}
