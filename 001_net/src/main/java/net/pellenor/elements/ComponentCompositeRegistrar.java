/*
 * Registers a Component composite and all its child composites in a shared mapping context. The
 * component itself is added to the elements sub-context under its data ref first. Then each child
 * list is walked in a fixed order: dependencies, options, data, task, flow, service elements and
 * value field types. Each child goes to a freshly made registrar of its own type built on the same
 * context, so every registration for one component lands in the same context. Null entries in a
 * list are skipped. A null list is not guarded and fails with NullPointerException in the for-each
 * loop.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Class to register Component composites and their children in the mapping context.
 */
public class ComponentCompositeRegistrar implements CompositeRegistrar<ComponentComposite> {
	/**
	 * Shared by this registrar and every child registrar it creates; it is the only state the
	 * class holds.
	 */
	private final CompositeMappingContext mappingContext;

	public ComponentCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(ComponentComposite composite) {
		DataRef dataRef = composite.getDataRef();

		// The elements-specific sub-context is fetched on each call rather than cached, so it
		// always reflects what the context currently holds for that class.
		ElementsTreeToCompositeMappingContext elementsMappingContext =
		    mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		// The component is registered before its children, so child registrars that look up their
		// parent component in this context can find it.
		elementsMappingContext.addComponent(dataRef, composite);

		// The getter returns a List, so overload resolution picks the list variant, which then
		// calls the single-item variant once per entry.
		registerComponentDependencys(composite.getComponentDependencys());

		registerComponentOptions(composite.getComponentOptions());

		registerDataElements(composite.getDataElements());

		registerTaskElements(composite.getTaskElements());

		registerFlowElements(composite.getFlowElements());

		registerServiceElements(composite.getServiceElements());

		registerValueFieldTypes(composite.getValueFieldTypes());
	}

	private void registerComponentDependencys(ComponentDependencyComposite componentDependencyComposite) {
		// Nulls inside the list are tolerated here, so a list such as [dep, null, dep2] registers
		// two entries without failing.
		if (componentDependencyComposite == null) {
			return;  // No component dependency composite to register
		}

		// A new registrar per child keeps no state between children; only the shared
		// mappingContext carries results forward.
		ComponentDependencyCompositeRegistrar componentDependencyCompositeRegistrar = new ComponentDependencyCompositeRegistrar(mappingContext);

		componentDependencyCompositeRegistrar.registerComposite(componentDependencyComposite);
	}

	/**
	 * Iterates in list order; an empty list registers nothing, while a null list throws
	 * NullPointerException.
	 */
	private void registerComponentDependencys(List<ComponentDependencyComposite> componentDependencyCompositeList) {
		for (ComponentDependencyComposite componentDependency : componentDependencyCompositeList) {
			registerComponentDependencys(componentDependency);
		}
	}

	private void registerComponentOptions(ComponentOptionComposite componentOptionComposite) {
		if (componentOptionComposite == null) {
			return;  // No component option composite to register
		}

		ComponentOptionCompositeRegistrar componentOptionCompositeRegistrar = new ComponentOptionCompositeRegistrar(mappingContext);

		componentOptionCompositeRegistrar.registerComposite(componentOptionComposite);
	}

	private void registerComponentOptions(List<ComponentOptionComposite> componentOptionCompositeList) {
		for (ComponentOptionComposite componentOption : componentOptionCompositeList) {
			registerComponentOptions(componentOption);
		}
	}

	/**
	 * Same null-skip and new-registrar pattern as for dependencies, here for data elements.
	 */
	private void registerDataElements(DataElementComposite dataElementComposite) {
		if (dataElementComposite == null) {
			return;  // No data element composite to register
		}

		DataElementCompositeRegistrar dataElementCompositeRegistrar = new DataElementCompositeRegistrar(mappingContext);

		dataElementCompositeRegistrar.registerComposite(dataElementComposite);
	}

	private void registerDataElements(List<DataElementComposite> dataElementCompositeList) {
		for (DataElementComposite dataElement : dataElementCompositeList) {
			registerDataElements(dataElement);
		}
	}

	/**
	 * Same pattern for task elements: null entries are skipped and each element gets its own
	 * TaskElementCompositeRegistrar.
	 */
	private void registerTaskElements(TaskElementComposite taskElementComposite) {
		if (taskElementComposite == null) {
			return;  // No task element composite to register
		}

		TaskElementCompositeRegistrar taskElementCompositeRegistrar = new TaskElementCompositeRegistrar(mappingContext);

		taskElementCompositeRegistrar.registerComposite(taskElementComposite);
	}

	private void registerTaskElements(List<TaskElementComposite> taskElementCompositeList) {
		for (TaskElementComposite taskElement : taskElementCompositeList) {
			registerTaskElements(taskElement);
		}
	}

	/**
	 * Same pattern for flow elements, each registered through a new FlowElementCompositeRegistrar
	 * on the shared context.
	 */
	private void registerFlowElements(FlowElementComposite flowElementComposite) {
		if (flowElementComposite == null) {
			return;  // No flow element composite to register
		}

		FlowElementCompositeRegistrar flowElementCompositeRegistrar = new FlowElementCompositeRegistrar(mappingContext);

		flowElementCompositeRegistrar.registerComposite(flowElementComposite);
	}

	private void registerFlowElements(List<FlowElementComposite> flowElementCompositeList) {
		for (FlowElementComposite flowElement : flowElementCompositeList) {
			registerFlowElements(flowElement);
		}
	}

	/**
	 * Same pattern for service elements, registered through ServiceElementCompositeRegistrar.
	 */
	private void registerServiceElements(ServiceElementComposite serviceElementComposite) {
		if (serviceElementComposite == null) {
			return;  // No service element composite to register
		}

		ServiceElementCompositeRegistrar serviceElementCompositeRegistrar = new ServiceElementCompositeRegistrar(mappingContext);

		serviceElementCompositeRegistrar.registerComposite(serviceElementComposite);
	}

	private void registerServiceElements(List<ServiceElementComposite> serviceElementCompositeList) {
		for (ServiceElementComposite serviceElement : serviceElementCompositeList) {
			registerServiceElements(serviceElement);
		}
	}

	/**
	 * Value field types are registered last, after every other child kind.
	 */
	private void registerValueFieldTypes(ValueFieldTypeComposite valueFieldTypeComposite) {
		if (valueFieldTypeComposite == null) {
			return;  // No value field type composite to register
		}

		ValueFieldTypeCompositeRegistrar valueFieldTypeCompositeRegistrar = new ValueFieldTypeCompositeRegistrar(mappingContext);

		valueFieldTypeCompositeRegistrar.registerComposite(valueFieldTypeComposite);
	}

	private void registerValueFieldTypes(List<ValueFieldTypeComposite> valueFieldTypeCompositeList) {
		for (ValueFieldTypeComposite valueFieldType : valueFieldTypeCompositeList) {
			registerValueFieldTypes(valueFieldType);
		}
	}

}
