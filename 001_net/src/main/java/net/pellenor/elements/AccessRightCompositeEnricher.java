package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Runs after mapTree and before registration, so changes made here are what the registry stores.
 */
public class AccessRightCompositeEnricher implements CompositeEnricher<AccessRightComposite> {

	private final CompositeMappingContext mappingContext;

	public AccessRightCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * Hook for enriching a mapped composite; does nothing by default.
	 **/
	@Override
	public void enrich(AccessRightComposite accessRight) {
	}

}
