/*
 * Enrichment step run on connector-type composites after their values are mapped; for this type,
 * enrich leaves a composite exactly as it was mapped.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ConnectorTypeCompositeEnricher implements CompositeEnricher<ConnectorTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ConnectorTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Any argument, null included, passes through untouched.
     */
    @Override
    public void enrich(ConnectorTypeComposite element) {
        // nothing to enrich
    }

}
