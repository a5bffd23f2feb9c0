/*
 * Implements the enrichment step for data element connector operations as a no-op: enrich leaves
 * the composite unchanged, and the stored mapping context is never read.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataElementConnectorOperationCompositeEnricher implements CompositeEnricher<DataElementConnectorOperationComposite> {
    private final CompositeMappingContext mappingContext;

    public DataElementConnectorOperationCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DataElementConnectorOperationComposite composite) {

    }
}
