/*
 * Enriches a connector composite by running a new operation enricher, built on the shared mapping
 * context, over each of its operations in list order. The connector's own fields are not touched
 * here; enrichment work happens only in the per-operation enricher.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataElementConnectorCompositeEnricher implements CompositeEnricher<DataElementConnectorComposite> {
    /**
     * Passed to every operation enricher created here.
     */
    private final CompositeMappingContext mappingContext;

    public DataElementConnectorCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(DataElementConnectorComposite composite) {
        enrichDataElementConnectorOperations(composite.getDataElementConnectorOperations());
    }

    private void enrichDataElementConnectorOperation(DataElementConnectorOperationComposite dataElementConnectorOperationComposite) { // NOSONAR
        // Null operations are skipped, and the rest of the list is still enriched.
        if (dataElementConnectorOperationComposite == null) {
            return;
        }

        // A fresh enricher is created per operation. It holds only the shared context.
        DataElementConnectorOperationCompositeEnricher dataElementConnectorOperationCompositeEnricher = new DataElementConnectorOperationCompositeEnricher(mappingContext);
        dataElementConnectorOperationCompositeEnricher.enrich(dataElementConnectorOperationComposite);
    }

    private void enrichDataElementConnectorOperations(List<DataElementConnectorOperationComposite> dataElementConnectorOperationCompositeList) {
        // The operation list must be non-null. The default empty list makes enrich a no-op.
        for (DataElementConnectorOperationComposite dataElementConnectorOperation : dataElementConnectorOperationCompositeList) {
            enrichDataElementConnectorOperation(dataElementConnectorOperation);
        }
    }

}
