/*
 * Turns a calculated field composite back into its tree form. Plain attributes are copied, and the
 * value field is converted by a value-field converter. The links to data projection and data
 * element are reduced to references, with the empty reference standing in for a missing link. Any
 * exception is wrapped in MappingException naming the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class CalculatedFieldCompositeToTree implements CompositeToTree<CalculatedFieldComposite, CalculatedFieldTree> {
	private final CompositeMappingContext mappingContext;

	public CalculatedFieldCompositeToTree( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	/**
	 * The tree-to-composite context is stored as a CompositeMappingContext, so this constructor
	 * behaves exactly like the first.
	 */
	public CalculatedFieldCompositeToTree( TreeToCompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	@Override
	public CalculatedFieldTree convertComposite( CalculatedFieldComposite composite ) {
		// A null composite gives null rather than an exception.
		if (composite == null) return null;

		try {
			CalculatedFieldTree tree = new CalculatedFieldTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception e) {
			// Wrapping keeps the original cause while naming the composite that failed.
			throw new MappingException("Failed to transform " + composite + " to CalculatedFieldTree", e);
		}
	}

	@Override
	public CalculatedFieldTree transformComposite( final CalculatedFieldComposite composite ) {
		// Both interface entry points share one path, so they always give the same result.
		return convertComposite(composite);
	}

	private void transformValues( CalculatedFieldComposite composite, CalculatedFieldTree tree ) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setType(composite.getType());
		tree.setDisabled(composite.getDisabled());
		tree.setDescription(composite.getDescription());
	}

	private void mapComposite( CalculatedFieldComposite composite, CalculatedFieldTree tree ) {
		transformValues(composite, tree);
		tree.setValueField(mapValueField(composite.getValueField()));
		// The tree stores only references, so the linked projection and element are not converted
		// themselves. The tree's default references are overwritten even when the links are
		// absent.
		tree.setDataProjection(getDataProjectionDataRef(composite.getDataProjection()));
		tree.setDataElement(getDataElementDataRef(composite.getDataElement()));
	}

	private DataRef getDataProjectionDataRef( DataProjectionComposite dataProjection ) {
		if (dataProjection == null) return NullDataRef.EMPTY_DATA_REF;
		return dataProjection.getDataRef();
	}

	private DataRef getDataElementDataRef( DataElementComposite dataElement ) {
		if (dataElement == null) return NullDataRef.EMPTY_DATA_REF;
		return dataElement.getDataRef();
	}

	private ValueFieldTree mapValueField( ValueFieldComposite valueFieldComposite ) {
		// No value field maps to a null tree value field.
		if (valueFieldComposite == null) return null;

		ValueFieldCompositeToTree valueFieldCompositeToTree = new ValueFieldCompositeToTree(mappingContext);
		return valueFieldCompositeToTree.transformComposite(valueFieldComposite);
	}
}
