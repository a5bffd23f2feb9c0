/*
 * Provides the enrichment step that runs on a FlowOption composite after its fields are mapped.
 * FlowOptionDataResourceLoader.loadAll and FlowOptionTreeToComposite.resolveOptions each call
 * enrich once per composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class FlowOptionCompositeEnricher implements CompositeEnricher<FlowOptionComposite> {

    //-- Ctor --

    public FlowOptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    //-- CompositeEnricher Operations --

    @Override
    public void enrich(FlowOptionComposite composite) {
    }

    //-- Fields --

    private final CompositeMappingContext mappingContext;

}
