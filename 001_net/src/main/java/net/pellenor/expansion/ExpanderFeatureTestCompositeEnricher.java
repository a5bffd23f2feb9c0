/*
 * Enriches a feature test composite by passing each of its mapping tests and then each of its
 * template tests to the enricher for that type. All of these enrichers share this object's mapping
 * context. Null entries in either list are skipped.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpanderFeatureTestCompositeEnricher implements CompositeEnricher<ExpanderFeatureTestComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpanderFeatureTestCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Both lists must be non-null. A composite left at its constructor defaults has empty lists,
     * so nothing is enriched.
     */
    public void enrich(ExpanderFeatureTestComposite composite) {

        enrichMappingTests(composite.getMappingTests());

        enrichTemplateTests(composite.getTemplateTests());

    }

    private void enrichMappingTest(MappingTestComposite mappingTestComposite) {
        if (mappingTestComposite == null) {
            return;
        }
        // A new enricher is created for each element, and each one gets the same mapping context.
        MappingTestCompositeEnricher mappingTestCompositeEnricher = new MappingTestCompositeEnricher(mappingContext);
        mappingTestCompositeEnricher.enrich(mappingTestComposite);

    }

    private void enrichTemplateTest(TemplateTestComposite templateTestComposite) {
        if (templateTestComposite == null) {
            return;
        }
        TemplateTestCompositeEnricher templateTestCompositeEnricher = new TemplateTestCompositeEnricher(mappingContext);
        templateTestCompositeEnricher.enrich(templateTestComposite);

    }

    /**
     * The elements are visited in list order. An empty list makes no calls.
     */
    private void enrichMappingTests(List<MappingTestComposite> mappingTestCompositeList) {
        for (MappingTestComposite mappingTest : mappingTestCompositeList) {
            enrichMappingTest(mappingTest);
        }
    }

    private void enrichTemplateTests(List<TemplateTestComposite> templateTestCompositeList) {
        for (TemplateTestComposite templateTest : templateTestCompositeList) {
            enrichTemplateTest(templateTest);
        }
    }

}
