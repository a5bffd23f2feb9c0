/*
 * Registers a flow element, then its flow options, in the shared mapping context. The composite
 * goes into the elements sub-context under its data ref. Each option is handed to a new
 * FlowOptionCompositeRegistrar built on the same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FlowElementCompositeRegistrar implements CompositeRegistrar<FlowElementComposite> {

	private final CompositeMappingContext mappingContext;

	public FlowElementCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(FlowElementComposite composite) {
		DataRef dataRef = composite.getDataRef();
		((ElementsTreeToCompositeMappingContext)
				mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
				.addFlowElement(dataRef, composite);

		// The parent is registered first, before its options. The list must not be null; a new
		// composite starts with an empty one.
		registerFlowOptions(composite.getFlowOptions());
	}

	private void registerFlowOptions(FlowOptionComposite flowOptionComposite) {
		// Null entries in the option list are skipped.
		if (flowOptionComposite == null) return;

		FlowOptionCompositeRegistrar flowOptionCompositeRegistrar =
				new FlowOptionCompositeRegistrar(mappingContext);
		flowOptionCompositeRegistrar.registerComposite(flowOptionComposite);
	}

	private void registerFlowOptions(List<FlowOptionComposite> flowOptionCompositeList) {
		for (FlowOptionComposite flowOption : flowOptionCompositeList) {
			registerFlowOptions(flowOption);
		}
	}
}
