/*
 * Provides the enrichment step that TemplateTestDataResourceLoader.loadAll and
 * TemplateTestTreeToComposite.resolveOptions run after a composite's fields and reference have
 * been mapped; enrich makes no change to the composite.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class TemplateTestCompositeEnricher implements CompositeEnricher<TemplateTestComposite> {

        private final CompositeMappingContext mappingContext;

        public TemplateTestCompositeEnricher(CompositeMappingContext mappingContext) {
            this.mappingContext = mappingContext;
        }

        public void enrich(TemplateTestComposite TemplateTestComposite) {
        }

}
