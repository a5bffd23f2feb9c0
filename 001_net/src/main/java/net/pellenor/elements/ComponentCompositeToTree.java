/*
 * Converts a Component composite into a ComponentTree. Scalar values are copied first, then
 * missing repositories become empty data refs, and each child list is mapped through a new
 * converter of its own type on the shared mapping context. Extensions come last: each extension
 * name is looked up through ModelExtensionLoader and its composites are converted by the mapper it
 * supplies. Any exception anywhere in this chain reaches convertComposite, which wraps it in a
 * MappingException naming the composite, so callers see one exception type.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.io.CompositeFactory;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.settings.SourceBaseComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Class to transform composite objects into Trees (Pojos)
 */
public class ComponentCompositeToTree implements CompositeToTree<ComponentComposite, ComponentTree> {
	/**
	 * Extension mapping hands a TreeToCompositeMappingContext on as it is and uses the one of the
	 * group for any other context, whichever constructor was used.
	 */
	private final CompositeMappingContext mappingContext;

	/**
	 * Stores the context as given; extension mapping later asks it for its
	 * TreeToCompositeMappingContext sub-context.
	 */
	public ComponentCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * The argument is assigned to the same CompositeMappingContext field, so this overload behaves
	 * exactly like the other constructor.
	 */
	public ComponentCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ComponentTree convertComposite(ComponentComposite composite) {
		// A null composite returns null without creating a tree, so this path can never throw a
		// MappingException.
		if (composite == null) {
			return null;  // Null in, null out
		}

		// Wrapping everything in one try means a failure deep in a child or extension mapper is
		// reported as failing the whole Component.
		try {
			ComponentTree tree = new ComponentTree();
			mapComposite(composite, tree);
			return tree;
		}
		catch (Exception e) {
			throw new MappingException("Failed to transform " + composite + " to ComponentTree", e);
		}
	}

	@Override
	public ComponentTree transformComposite(ComponentComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(ComponentComposite composite, ComponentTree tree) {
		// Plain field copies with no conversion or defaults, so null values on the composite stay
		// null on the tree.
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setVersion(composite.getVersion());
		tree.setFullName(composite.getFullName());
		tree.setDescription(composite.getDescription());
		tree.setMainScreen(composite.getMainScreen());
		tree.setDisabled(composite.getDisabled());
	}

	private void mapComposite(ComponentComposite composite, ComponentTree tree) {
		// Scalar values go first, child lists next and extensions last, so extension mappers run
		// only after the tree's core content is already set.
		transformValues(composite, tree);

		tree.setModelRepository(
		    getSourceBaseDataRef(composite.getModelRepository())
		);
		tree.setCustomRepository(
		    getSourceBaseDataRef(composite.getCustomRepository())
		);
		tree.setComponentDependencys(
		    mapComponentDependencys(composite.getComponentDependencys())
		);
		tree.setComponentOptions(
		    mapComponentOptions(composite.getComponentOptions())
		);
		tree.setDataElements(
		    mapDataElements(composite.getDataElements())
		);
		tree.setTaskElements(
		    mapTaskElements(composite.getTaskElements())
		);
		tree.setFlowElements(
		    mapFlowElements(composite.getFlowElements())
		);
		tree.setServiceElements(
		    mapServiceElements(composite.getServiceElements())
		);
		tree.setValueFieldTypes(
		    mapValueFieldTypes(composite.getValueFieldTypes())
		);

		mapExtensions(composite, tree);
	}

	private DataRef getSourceBaseDataRef(SourceBaseComposite sourceBase) {
		if (sourceBase == null) {
			// The tree gets NullDataRef.EMPTY_DATA_REF rather than null, so readers of the tree
			// need not null-check repository refs.
			return NullDataRef.EMPTY_DATA_REF;  // Null in, empty dataRef out
		}

		return sourceBase.getDataRef();
	}

	private ComponentDependencyTree mapComponentDependency(ComponentDependencyComposite componentDependencyComposite) {
		if (componentDependencyComposite == null) {
			return null;  // No component dependency composite to transform, return null
		}

		// A new child converter is made per element but built on the same mappingContext, so all
		// children share one context.
		ComponentDependencyCompositeToTree componentDependencyCompositeToTree = new ComponentDependencyCompositeToTree(mappingContext);

		return componentDependencyCompositeToTree.transformComposite(componentDependencyComposite);
	}
	private ComponentOptionTree mapComponentOption(ComponentOptionComposite componentOptionComposite) {
		if (componentOptionComposite == null) {
			return null;  // No component option composite to transform, return null
		}

		// Same pattern as for dependencies: a null option maps to null, and the caller then drops
		// it.
		ComponentOptionCompositeToTree componentOptionCompositeToTree = new ComponentOptionCompositeToTree(mappingContext);

		return componentOptionCompositeToTree.transformComposite(componentOptionComposite);
	}
	private DataElementTree mapDataElement(DataElementComposite dataElementComposite) {
		if (dataElementComposite == null) {
			return null;  // No data element composite to transform, return null
		}

		// Data elements are converted one at a time through their own DataElementCompositeToTree.
		DataElementCompositeToTree dataElementCompositeToTree = new DataElementCompositeToTree(mappingContext);

		return dataElementCompositeToTree.transformComposite(dataElementComposite);
	}
	private TaskElementTree mapTaskElement(TaskElementComposite taskElementComposite) {
		if (taskElementComposite == null) {
			return null;  // No task element composite to transform, return null
		}

		// Task elements follow the same per-element converter pattern on the shared context.
		TaskElementCompositeToTree taskElementCompositeToTree = new TaskElementCompositeToTree(mappingContext);

		return taskElementCompositeToTree.transformComposite(taskElementComposite);
	}
	private FlowElementTree mapFlowElement(FlowElementComposite flowElementComposite) {
		if (flowElementComposite == null) {
			return null;  // No flow element composite to transform, return null
		}

		// Flow elements are converted by a new FlowElementCompositeToTree on the shared context.
		FlowElementCompositeToTree flowElementCompositeToTree = new FlowElementCompositeToTree(mappingContext);

		return flowElementCompositeToTree.transformComposite(flowElementComposite);
	}
	private ServiceElementTree mapServiceElement(ServiceElementComposite serviceElementComposite) {
		if (serviceElementComposite == null) {
			return null;  // No service element composite to transform, return null
		}

		// Service elements are converted by a new ServiceElementCompositeToTree on the shared
		// context.
		ServiceElementCompositeToTree serviceElementCompositeToTree = new ServiceElementCompositeToTree(mappingContext);

		return serviceElementCompositeToTree.transformComposite(serviceElementComposite);
	}
	private ValueFieldTypeTree mapValueFieldType(ValueFieldTypeComposite valueFieldTypeComposite) {
		if (valueFieldTypeComposite == null) {
			return null;  // No value field type composite to transform, return null
		}

		// Value field types are converted by a new ValueFieldTypeCompositeToTree on the shared
		// context.
		ValueFieldTypeCompositeToTree valueFieldTypeCompositeToTree = new ValueFieldTypeCompositeToTree(mappingContext);

		return valueFieldTypeCompositeToTree.transformComposite(valueFieldTypeComposite);
	}

	private List<ComponentDependencyTree> mapComponentDependencys(List<ComponentDependencyComposite> componentDependencyCompositeList) {
		// Always returns a new list, never null, so the tree's setter gets an empty list when
		// there are no entries.
		List<ComponentDependencyTree> trees = new ArrayList<>();

		for (ComponentDependencyComposite componentDependencyComposite : componentDependencyCompositeList) {
			ComponentDependencyTree componentDependencyTree = mapComponentDependency(componentDependencyComposite);

			// Null results are left out, so the output can be shorter than the input: [a, null, b]
			// maps to two trees in the order a, b.
			if (componentDependencyTree != null) {
				trees.add(componentDependencyTree);
			}
		}

		// A null input list throws NullPointerException in the loop, which convertComposite
		// reports as a MappingException.
		return trees;
	}
	/**
	 * Same filtering as for dependencies: entries that map to null are dropped and order is kept.
	 */
	private List<ComponentOptionTree> mapComponentOptions(List<ComponentOptionComposite> componentOptionCompositeList) {
		List<ComponentOptionTree> trees = new ArrayList<>();

		for (ComponentOptionComposite componentOptionComposite : componentOptionCompositeList) {
			ComponentOptionTree componentOptionTree = mapComponentOption(componentOptionComposite);

			if (componentOptionTree != null) {
				trees.add(componentOptionTree);
			}
		}

		return trees;
	}
	/**
	 * Same filtering for data elements: a new list in input order without null results.
	 */
	private List<DataElementTree> mapDataElements(List<DataElementComposite> dataElementCompositeList) {
		List<DataElementTree> trees = new ArrayList<>();

		for (DataElementComposite dataElementComposite : dataElementCompositeList) {
			DataElementTree dataElementTree = mapDataElement(dataElementComposite);

			if (dataElementTree != null) {
				trees.add(dataElementTree);
			}
		}

		return trees;
	}
	/**
	 * Same filtering for task elements.
	 */
	private List<TaskElementTree> mapTaskElements(List<TaskElementComposite> taskElementCompositeList) {
		List<TaskElementTree> trees = new ArrayList<>();

		for (TaskElementComposite taskElementComposite : taskElementCompositeList) {
			TaskElementTree taskElementTree = mapTaskElement(taskElementComposite);

			if (taskElementTree != null) {
				trees.add(taskElementTree);
			}
		}

		return trees;
	}
	/**
	 * Same filtering for flow elements.
	 */
	private List<FlowElementTree> mapFlowElements(List<FlowElementComposite> flowElementCompositeList) {
		List<FlowElementTree> trees = new ArrayList<>();

		for (FlowElementComposite flowElementComposite : flowElementCompositeList) {
			FlowElementTree flowElementTree = mapFlowElement(flowElementComposite);

			if (flowElementTree != null) {
				trees.add(flowElementTree);
			}
		}

		return trees;
	}
	/**
	 * Same filtering for service elements.
	 */
	private List<ServiceElementTree> mapServiceElements(List<ServiceElementComposite> serviceElementCompositeList) {
		List<ServiceElementTree> trees = new ArrayList<>();

		for (ServiceElementComposite serviceElementComposite : serviceElementCompositeList) {
			ServiceElementTree serviceElementTree = mapServiceElement(serviceElementComposite);

			if (serviceElementTree != null) {
				trees.add(serviceElementTree);
			}
		}

		return trees;
	}
	/**
	 * Same filtering for value field types.
	 */
	private List<ValueFieldTypeTree> mapValueFieldTypes(List<ValueFieldTypeComposite> valueFieldTypeCompositeList) {
		List<ValueFieldTypeTree> trees = new ArrayList<>();

		for (ValueFieldTypeComposite valueFieldTypeComposite : valueFieldTypeCompositeList) {
			ValueFieldTypeTree valueFieldTypeTree = mapValueFieldType(valueFieldTypeComposite);

			if (valueFieldTypeTree != null) {
				trees.add(valueFieldTypeTree);
			}
		}

		return trees;
	}

	private CompositeToTree<CompositeProjection, TreeProjection> getExtensionCompositeToTree(String name) {
		// The extension loader is obtained from the full mapping context held by this converter.
		ModelExtensionLoader extensionLoader = ModelExtensionLoader.getExtensionLoader(mappingContext);
		CompositeFactory<TreeProjection, CompositeProjection> extensionCompositeFactory =
		    extensionLoader.getCompositeFactory("elements::Component::" + name);

		// The extension mapper receives the TreeToCompositeMappingContext sub-context, not the
		// full context this converter holds.
		return extensionCompositeFactory.newCompositeToTree(mappingContext.getMappingContext(TreeToCompositeMappingContext.class));
	}

	private void mapExtensions(ComponentComposite composite, ComponentTree tree) {
		// Each extension name adds one entry to the tree, holding the converted list for that
		// name.
		for (String name : composite.getExtensions().keySet()) {
			List<TreeProjection> extTrees = mapExtension(name, composite.getExtension(name));
			tree.addExtension(name, extTrees);
		}
	}

	private List<TreeProjection> mapExtension(String name, List<CompositeProjection> extComposites) {
		CompositeToTree<CompositeProjection, TreeProjection> compositeToTree = getExtensionCompositeToTree(name);
		// If no mapper is returned, the extension is still added to the tree, but with an empty
		// list, so its composites are dropped.
		if (compositeToTree == null) {
			return Collections.emptyList();
		}

		// Extension composites are converted one by one in list order, and the results are
		// collected into a new list.
		return extComposites.stream()
		                    .map(compositeToTree::convertComposite)
		                    .collect(Collectors.toList());
	}
}
