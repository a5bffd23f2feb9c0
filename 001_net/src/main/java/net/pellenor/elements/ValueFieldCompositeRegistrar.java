/*
 * Records ValueField composites in the elements mapping context, keyed by the data ref that each
 * composite builds from its current id and name.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Class that registers ValueField composites in the mapping context
 * under their data ref.
 */
public class ValueFieldCompositeRegistrar implements CompositeRegistrar<ValueFieldComposite> {
	
	private final CompositeMappingContext mappingContext;

	public ValueFieldCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(ValueFieldComposite composite) {
		// This does the same as ValueFieldCompositeFactory.addToMapping, but uses the context
		// fixed at construction. The ref is taken at call time, so id and name must already be
		// final.
		DataRef dataRef = composite.getDataRef();
		ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		elementsMappingContext.addValueField(dataRef, composite);
	}
}
