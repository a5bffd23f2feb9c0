/*
 * Registers a data registry composite in the solraTia mapping context under the DataRef it reports
 * when registration runs.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataRegistryCompositeRegistrar implements CompositeRegistrar<DataRegistryComposite> {
    private final CompositeMappingContext mappingContext;

    public DataRegistryCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(DataRegistryComposite composite) {
        // The key is taken from the composite's id and name at this moment, e.g. id 0 and name
        // main give a ref named main.
        DataRef dataRef = composite.getDataRef();
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
           .addDataRegistry(dataRef, composite);
    }

}
