/*
 * Walks an expander composite's anchors and custom anchors and hands each to its own enricher. All
 * these enrichers share the mapping context given at construction. Null entries in either list are
 * skipped. The lists themselves must not be null, which holds for a new composite because both
 * start empty.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpanderCompositeEnricher implements CompositeEnricher<ExpanderComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpanderCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void enrich(ExpanderComposite composite) {
        // Anchors are enriched before custom anchors, and the composite's own values are not
        // touched here.
        enrichAnchors(composite.getAnchors());
        enrichCustomAnchors(composite.getCustomAnchors());
    }

    private void enrichAnchor(AnchorComposite anchorComposite) {
        if (anchorComposite == null) {
            return;
        }
        // A fresh enricher is made for each anchor, always bound to the same context.
        AnchorCompositeEnricher anchorCompositeEnricher = new AnchorCompositeEnricher(mappingContext);
        anchorCompositeEnricher.enrich(anchorComposite);
    }

    private void enrichCustomAnchor(CustomAnchorComposite customAnchorComposite) {
        if (customAnchorComposite == null) {
            return;
        }
        CustomAnchorCompositeEnricher customAnchorCompositeEnricher = new CustomAnchorCompositeEnricher(mappingContext);
        customAnchorCompositeEnricher.enrich(customAnchorComposite);
    }

    private void enrichAnchors(List<AnchorComposite> anchorCompositeList) {
        for (AnchorComposite anchor : anchorCompositeList) {
            enrichAnchor(anchor);
        }
    }

    private void enrichCustomAnchors(List<CustomAnchorComposite> customAnchorCompositeList) {
        for (CustomAnchorComposite customAnchor : customAnchorCompositeList) {
            enrichCustomAnchor(customAnchor);
        }
    }
}
