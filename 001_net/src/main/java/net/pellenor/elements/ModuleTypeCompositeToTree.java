/*
 * Converts a ModuleTypeComposite into a ModuleTypeTree. Plain values are copied across, and each
 * referenced composite is replaced by its DataRef, so the tree holds references instead of
 * objects. Any failure during the mapping is wrapped in a MappingException that names the
 * composite.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Composite to Tree converter for ModuleType; references to other elements are mapped to their DataRefs.
 */
public class ModuleTypeCompositeToTree implements CompositeToTree<ModuleTypeComposite, ModuleTypeTree> {
	private final CompositeMappingContext mappingContext;

	public ModuleTypeCompositeToTree(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * This constructor stores a TreeToCompositeMappingContext in the CompositeMappingContext
	 * field, which compiles only because the first type is a subtype of the second.
	 */
	public ModuleTypeCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ModuleTypeTree convertComposite(ModuleTypeComposite composite) {
		// A null composite yields a null tree rather than an exception.
		if (composite == null) {
			return null;
		}

		try {
			ModuleTypeTree tree = new ModuleTypeTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception e) {
			throw new MappingException("Failed to transform " + composite + " to ModuleTypeTree", e);
		}
	}

	@Override
	public ModuleTypeTree transformComposite(ModuleTypeComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(ModuleTypeComposite composite, ModuleTypeTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setComponent(composite.getComponent());
		tree.setModuleFactory(composite.getModuleFactory());
		tree.setModelDirectory(composite.getModelDirectory());
		tree.setSourceDirectory(composite.getSourceDirectory());
		tree.setExpansionDirectory(composite.getExpansionDirectory());
	}

	private void mapComposite(ModuleTypeComposite composite, ModuleTypeTree tree) {
		transformValues(composite, tree);
		tree.setProgramType(getProgramTypeDataRef(composite.getProgramType()));
		tree.setExpandableElement(getExpandableElementDataRef(composite.getExpandableElement()));
		tree.setConcernTypes(mapConcernTypes(composite.getConcernTypes()));
		tree.setLayerTypes(mapLayerTypes(composite.getLayerTypes()));
	}

	private DataRef getProgramTypeDataRef(ProgramTypeComposite programType) {
		// An absent reference becomes EMPTY_DATA_REF, never null, so the tree always holds a
		// DataRef.
		if( programType == null ) return NullDataRef.EMPTY_DATA_REF;
		return programType.getDataRef();
	}

	private DataRef getExpandableElementDataRef(ExpandableElementComposite expandableElement) {
		if( expandableElement == null ) return NullDataRef.EMPTY_DATA_REF;
		return expandableElement.getDataRef();
	}

	/**
	 * Order and duplicates are kept: each composite in the list becomes one DataRef at the same
	 * position.
	 */
	private List<DataRef> mapConcernTypes(List<ConcernTypeComposite> composites) {
		return composites.stream().map(ConcernTypeComposite::getDataRef).collect(Collectors.toList());
	}

	private List<DataRef> mapLayerTypes(List<LayerTypeComposite> composites) {
		return composites.stream().map(LayerTypeComposite::getDataRef).collect(Collectors.toList());
	}
}
