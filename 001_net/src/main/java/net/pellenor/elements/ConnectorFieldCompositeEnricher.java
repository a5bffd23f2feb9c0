/*
 * Enriches a connector field by passing its value field and its link field to their own enrichers,
 * each created per call with the shared mapping context. A part that is null is skipped, and the
 * value field is always handled before the link field.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ConnectorFieldCompositeEnricher implements CompositeEnricher<ConnectorFieldComposite> {

    private final CompositeMappingContext mappingContext;

    public ConnectorFieldCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ConnectorFieldComposite composite) {
        // Either or both parts may be null; each helper checks for that itself.
        enrichValueField(composite.getValueField());
        enrichLinkField(composite.getLinkField());
    }

    private void enrichValueField(ValueFieldComposite valueFieldComposite) {
        if (valueFieldComposite == null) {
            // Nothing to enrich
            return;
        }

        ValueFieldCompositeEnricher valueFieldCompositeEnricher = new ValueFieldCompositeEnricher(mappingContext);
        valueFieldCompositeEnricher.enrich(valueFieldComposite);
    }

    private void enrichLinkField(LinkFieldComposite linkFieldComposite) {
        if (linkFieldComposite == null) {
            // Nothing to enrich
            return;
        }

        LinkFieldCompositeEnricher linkFieldCompositeEnricher = new LinkFieldCompositeEnricher(mappingContext);
        linkFieldCompositeEnricher.enrich(linkFieldComposite);
    }
}
