/*
 * Prepares a loaded finder composite for use. Each field/operator pair and each raw finder option
 * is enriched by its own enricher, all sharing the same mapping context. Then the raw options are
 * converted into typed element options and stored on the finder. enrich is the single entry point
 * and fixes that order.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class FinderCompositeEnricher implements CompositeEnricher<FinderComposite> {
    private final CompositeMappingContext mappingContext;

    public FinderCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(FinderComposite composite) {
        enrichFieldOperatorPairs(composite.getFieldOperatorPairs());
        enrichFinderOptions(composite.getFinderOptions());

        // Conversion comes last so it reads option composites that are already enriched. Setting
        // the element options is what makes getOption and setOption usable on the finder.
        convertOptions(composite);
    }

    private void convertOptions(FinderComposite finder) {
        // The converter is created once, when the method reference is evaluated, and then reused
        // for every option. The list order of the raw options is kept.
        List<ElementOption<FinderComposite>> options = finder.getFinderOptions()
            .stream()
            .map((new FinderOptionConverter(mappingContext))::convertOption)
            .collect(Collectors.toList());

        finder.setElementOptions(options);
    }

    private void enrichFieldOperatorPair(FieldOperatorPairComposite fieldOperatorPairComposite) {
		// Null entries in the list are skipped rather than enriched.
		if (fieldOperatorPairComposite == null) {
			return;
		}
		FieldOperatorPairCompositeEnricher fieldOperatorPairCompositeEnricher = new FieldOperatorPairCompositeEnricher(mappingContext);
		fieldOperatorPairCompositeEnricher.enrich(fieldOperatorPairComposite);
	}

	private void enrichFinderOption(FinderOptionComposite finderOptionComposite) {
		if (finderOptionComposite == null) {
			return;
		}
		FinderOptionCompositeEnricher finderOptionCompositeEnricher = new FinderOptionCompositeEnricher(mappingContext);
		finderOptionCompositeEnricher.enrich(finderOptionComposite);
	}

	private void enrichFieldOperatorPairs(List<FieldOperatorPairComposite> fieldOperatorPairCompositeList) {
		// The list itself must not be null, or the for-each throws. FinderComposite starts with an
		// empty list, so this happens only if a setter stored null.
		for (FieldOperatorPairComposite fieldOperatorPair: fieldOperatorPairCompositeList) {
			enrichFieldOperatorPair(fieldOperatorPair);
		}
	}
	private void enrichFinderOptions(List<FinderOptionComposite> finderOptionCompositeList) {
		for (FinderOptionComposite finderOption: finderOptionCompositeList) {
			enrichFinderOption(finderOption);
		}
	}
}
