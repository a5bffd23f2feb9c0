/*
 * Enriches an expansion goal by walking its three child lists, target elements, element types and
 * expanders. Each non-null entry goes to the matching child enricher, built with the shared
 * mapping context. Null entries are skipped, but the lists themselves must not be null because the
 * loops iterate them directly. The default empty lists simply give no work.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionGoalCompositeEnricher implements CompositeEnricher<ExpansionGoalComposite> {

    private final CompositeMappingContext mappingContext;

    public ExpansionGoalCompositeEnricher(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
    }

    public void enrich(ExpansionGoalComposite expansionGoalComposite) {

        // The order of these three calls fixes the order in which child enrichers run: all
        // elements, then all types, then all expanders.
        enrichExpansionTargetElements(expansionGoalComposite.getExpansionTargetElements());

        enrichExpansionTargetElementTypes(expansionGoalComposite.getExpansionTargetElementTypes());

        enrichExpansionTargetExpanders(expansionGoalComposite.getExpansionTargetExpanders());

    }

    private void enrichExpansionTargetElement(ExpansionTargetElementComposite expansionTargetElementComposite) {

        // A null entry inside a list is ignored rather than failing the whole enrichment.
        if (expansionTargetElementComposite == null) {
            return;
        }

        // A new child enricher is built for every entry, and all of them share this enricher's
        // mapping context.
        ExpansionTargetElementCompositeEnricher expansionTargetElementCompositeEnricher =
                new ExpansionTargetElementCompositeEnricher(mappingContext);

        expansionTargetElementCompositeEnricher.enrich(expansionTargetElementComposite);

    }

    private void enrichExpansionTargetElementType(ExpansionTargetElementTypeComposite expansionTargetElementTypeComposite) {

        if (expansionTargetElementTypeComposite == null) {
            return;
        }

        ExpansionTargetElementTypeCompositeEnricher expansionTargetElementTypeCompositeEnricher =
                new ExpansionTargetElementTypeCompositeEnricher(mappingContext);

        expansionTargetElementTypeCompositeEnricher.enrich(expansionTargetElementTypeComposite);

    }

    private void enrichExpansionTargetExpander(ExpansionTargetExpanderComposite expansionTargetExpanderComposite) {

        if (expansionTargetExpanderComposite == null) {
            return;
        }

        ExpansionTargetExpanderCompositeEnricher expansionTargetExpanderCompositeEnricher =
                new ExpansionTargetExpanderCompositeEnricher(mappingContext);

        expansionTargetExpanderCompositeEnricher.enrich(expansionTargetExpanderComposite);

    }

    /**
     * Each loop passes every entry, nulls included, to the single-entry method, which does the
     * null check.
     */
    private void enrichExpansionTargetElements(List<ExpansionTargetElementComposite> expansionTargetElementCompositeList) {

        for (ExpansionTargetElementComposite expansionTargetElement : expansionTargetElementCompositeList) {

            enrichExpansionTargetElement(expansionTargetElement);
        }
    }

    private void enrichExpansionTargetElementTypes(List<ExpansionTargetElementTypeComposite> expansionTargetElementTypeCompositeList) {

        for (ExpansionTargetElementTypeComposite expansionTargetElementType : expansionTargetElementTypeCompositeList) {

            enrichExpansionTargetElementType(expansionTargetElementType);
        }
    }

    private void enrichExpansionTargetExpanders(List<ExpansionTargetExpanderComposite> expansionTargetExpanderCompositeList) {

        for (ExpansionTargetExpanderComposite expansionTargetExpander : expansionTargetExpanderCompositeList) {

            enrichExpansionTargetExpander(expansionTargetExpander);
        }
    }
}
