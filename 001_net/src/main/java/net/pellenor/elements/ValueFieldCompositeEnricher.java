package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enricher for value field composites; there are no references to resolve.
 * 
 */
public class ValueFieldCompositeEnricher implements CompositeEnricher<ValueFieldComposite> {
	
	private final CompositeMappingContext mappingContext;
	
	public ValueFieldCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;	
	}
	
	@Override
	public void enrich(ValueFieldComposite composite) {
	}
}
