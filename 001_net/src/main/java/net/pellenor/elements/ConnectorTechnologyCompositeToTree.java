/*
 * Converts a ConnectorTechnologyComposite back into a ConnectorTechnologyTree by copying its id
 * and name onto a new tree. Both constructors store the mapping context they are given.
 * transformComposite simply delegates to convertComposite, so the two give the same result.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ConnectorTechnologyCompositeToTree implements CompositeToTree<ConnectorTechnologyComposite, ConnectorTechnologyTree> {
	private final CompositeMappingContext mappingContext;

	public ConnectorTechnologyCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public ConnectorTechnologyCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ConnectorTechnologyTree convertComposite(ConnectorTechnologyComposite composite) {
		// A null composite maps to a null tree rather than to an error.
		if (composite == null) {
			return null;
		}

		// Any failure during the copy is rethrown as a MappingException whose message includes the
		// composite's toString, with the original exception kept as the cause; that toString shows
		// the id only when it is non-zero, so id 5 appears as
		// ConnectorTechnologyComposite{5,'...'} and id 0 is left out.
		try {
			ConnectorTechnologyTree connectorTechnologyTree = new ConnectorTechnologyTree();
			mapComposite(composite, connectorTechnologyTree);
			return connectorTechnologyTree;
		} catch (Exception e) {
			throw new MappingException("Failed to transform " + composite + " to ConnectorTechnologyTree", e);
		}
	}

	@Override
	public ConnectorTechnologyTree transformComposite(ConnectorTechnologyComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(ConnectorTechnologyComposite composite, ConnectorTechnologyTree connectorTechnologyTree) {
		connectorTechnologyTree.setId(composite.getId());
		connectorTechnologyTree.setName(composite.getName());
	}

	private void mapComposite(ConnectorTechnologyComposite composite,
			ConnectorTechnologyTree connectorTechnologyTree) {
		transformValues(composite, connectorTechnologyTree);
	}
}
