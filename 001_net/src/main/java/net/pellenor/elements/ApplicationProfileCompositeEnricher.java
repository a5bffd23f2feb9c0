/*
 * Enrichment step run on an ApplicationProfileComposite after mapping, called by the data resource
 * loader and by resolveOptions; enrich leaves the composite as it is.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationProfileCompositeEnricher implements CompositeEnricher<ApplicationProfileComposite> {
    private final CompositeMappingContext mappingContext;

    public ApplicationProfileCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public void enrich( ApplicationProfileComposite composite ) {
    }

}
