/*
 * Registers a calculated field composite in the shared mapping context, indexed under its
 * functional-key reference. It then hands any value field to a value-field registrar built on the
 * same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class CalculatedFieldCompositeRegistrar implements CompositeRegistrar<CalculatedFieldComposite> {
	private final CompositeMappingContext mappingContext;

	public CalculatedFieldCompositeRegistrar( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite( CalculatedFieldComposite composite ) {
		// The reference depends on the projection link and name, so both must be set before this
		// call. Otherwise the field is indexed under the empty projection reference.
		DataRef dataRef = composite.getDataRef();

		((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addCalculatedField(dataRef, composite);

		registerValueField(composite.getValueField());
	}

	private void registerValueField( ValueFieldComposite valueFieldComposite ) {
		// A field without a value field registers only itself.
		if (valueFieldComposite == null) return;

		ValueFieldCompositeRegistrar valueFieldCompositeRegistrar = new ValueFieldCompositeRegistrar(mappingContext);
		valueFieldCompositeRegistrar.registerComposite(valueFieldComposite);
	}
}
