/*
 * Converts a FlowElementComposite back into a FlowElementTree. The scalar settings are copied one
 * to one, the component object is reduced to its data ref, and each flow option is converted by a
 * FlowOptionCompositeToTree sharing the same mapping context. Any exception raised along the way
 * is wrapped in a MappingException that names the composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class FlowElementCompositeToTree implements CompositeToTree<FlowElementComposite, FlowElementTree> {

	private final CompositeMappingContext mappingContext;

	public FlowElementCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

    /**
     * Accepted because a TreeToCompositeMappingContext is assignable to the
     * CompositeMappingContext field; both constructors store the context the same way.
     */
    public FlowElementCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

	@Override
	public FlowElementTree convertComposite(FlowElementComposite composite) {
		// A null composite maps to null and is not treated as an error.
		if (composite == null) return null;

		try {
			FlowElementTree tree = new FlowElementTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception e) {
			throw new MappingException("Failed to transform " + composite + " to FlowElementTree", e);
		}
	}

	/**
	 * Gives the same result as convertComposite.
	 */
	@Override
	public FlowElementTree transformComposite(FlowElementComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(FlowElementComposite composite, FlowElementTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setPackageName(composite.getPackageName());
		tree.setTargetClass(composite.getTargetClass());
		tree.setStatusField(composite.getStatusField());
		tree.setArchiveName(composite.getArchiveName());
		tree.setWorkflowName(composite.getWorkflowName());
		tree.setDescription(composite.getDescription());
		tree.setDisabled(composite.getDisabled());
	}

	private void mapComposite(FlowElementComposite composite, FlowElementTree tree) {
		transformValues(composite, tree);
		tree.setComponent(getComponentDataRef(composite.getComponent()));

		tree.setFlowOptions(mapFlowOptions(composite.getFlowOptions()));
	}

    private DataRef getComponentDataRef(ComponentComposite component) {
        // A missing component becomes EMPTY_DATA_REF, so the tree never holds a null component
        // ref.
        if (component == null) return NullDataRef.EMPTY_DATA_REF;
        else return component.getDataRef();
    }

	private FlowOptionTree mapFlowOption(FlowOptionComposite flowOptionComposite) {
		if (flowOptionComposite == null) return null;

		FlowOptionCompositeToTree flowOptionCompositeToTree =
				new FlowOptionCompositeToTree(mappingContext);
		return flowOptionCompositeToTree.transformComposite(flowOptionComposite);
	}

	private List<FlowOptionTree> mapFlowOptions(List<FlowOptionComposite> flowOptionCompositeList) {
		List<FlowOptionTree> trees = new ArrayList<>();
		for (FlowOptionComposite flowOptionComposite : flowOptionCompositeList) {
			FlowOptionTree flowOptionTree = mapFlowOption(flowOptionComposite);
			// Null options, and options that convert to null, are left out, so the tree list can
			// be shorter than the composite list.
			if (flowOptionTree != null) trees.add(flowOptionTree);
		}
		return trees;
	}

}
