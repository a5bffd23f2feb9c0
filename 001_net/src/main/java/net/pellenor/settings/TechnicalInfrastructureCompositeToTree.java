/*
 * Converts a technical infrastructure composite into a new tree by copying its fields one by one.
 * Both constructors store the context in the same field; the second accepts a
 * TreeToCompositeMappingContext where a CompositeMappingContext is expected. Converting and
 * transforming give the same result.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TechnicalInfrastructureCompositeToTree implements CompositeToTree<TechnicalInfrastructureComposite, TechnicalInfrastructureTree> {

	private final CompositeMappingContext mappingContext;

	public TechnicalInfrastructureCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public TechnicalInfrastructureCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/*
	 * Interface Methods for CompositeToTree
	 */

	@Override
	public TechnicalInfrastructureTree convertComposite(TechnicalInfrastructureComposite technicalInfrastructure) {
		// A null composite gives a null tree rather than an exception.
		if (technicalInfrastructure == null) {
			return null;
		}

		/*
		 * Generate regular Tree and copy over properties
		 */
		try {
			TechnicalInfrastructureTree tree = new TechnicalInfrastructureTree();
			mapComposite(technicalInfrastructure, tree);
			return tree;
		} catch (Exception e) {
			// Any exception while copying is wrapped in MappingException, with the composite's
			// toString in the message and the original exception as the cause.
			throw new MappingException("Failed to transform " + technicalInfrastructure + " to TechnicalInfrastructureTree", e);
		}
	}

	@Override
	public TechnicalInfrastructureTree transformComposite(TechnicalInfrastructureComposite technicalInfrastructureComposite) {
		return convertComposite(technicalInfrastructureComposite);
	}

	private void transformValues(TechnicalInfrastructureComposite composite, TechnicalInfrastructureTree tree) {
		// Thirteen properties are copied, matching the composite's fields; a property added to
		// both classes must also be copied here or it is lost in conversion.
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setFullName(composite.getFullName());
		tree.setVersion(composite.getVersion());
		tree.setJavaVersion(composite.getJavaVersion());
		tree.setJeeVersion(composite.getJeeVersion());
		tree.setAntVersion(composite.getAntVersion());
		tree.setMavenVersion(composite.getMavenVersion());
		tree.setJonasVersion(composite.getJonasVersion());
		tree.setStrutsVersion(composite.getStrutsVersion());
		tree.setCocoonVersion(composite.getCocoonVersion());
		tree.setDescription(composite.getDescription());
		tree.setDisabled(composite.getDisabled());
	}

	private void mapComposite(TechnicalInfrastructureComposite from, TechnicalInfrastructureTree to) {
		transformValues(from, to);
	}
}
