/*
 * Enriches a calculated field composite by passing its value field, when present, to a value-field
 * enricher built on the same mapping context. The field's own attributes are left untouched.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class CalculatedFieldCompositeEnricher implements CompositeEnricher<CalculatedFieldComposite> {
	private final CompositeMappingContext mappingContext;

	public CalculatedFieldCompositeEnricher( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich( CalculatedFieldComposite composite ) {
		enrichValueField(composite.getValueField());
	}

	private void enrichValueField( ValueFieldComposite valueFieldComposite ) {
		// A calculated field without a value field is left as it is.
		if (valueFieldComposite == null) return;

		ValueFieldCompositeEnricher valueFieldCompositeEnricher = new ValueFieldCompositeEnricher(mappingContext);
		valueFieldCompositeEnricher.enrich(valueFieldComposite);
	}
}
