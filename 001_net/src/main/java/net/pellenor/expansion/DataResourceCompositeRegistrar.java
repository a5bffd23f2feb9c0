/*
 * Registers a DataResourceComposite in the solraTia mapping context under the DataRef built from
 * its current id and name. Later lookups by that reference then reach this object.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataResourceCompositeRegistrar implements CompositeRegistrar<DataResourceComposite> {
    private final CompositeMappingContext mappingContext;

    public DataResourceCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(DataResourceComposite composite) {
        DataRef dataRef = composite.getDataRef();

        this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class).addDataResource(dataRef, composite);
    }
}
