package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * This class is invoked after all Composite objects have been loaded resolve any remaining references by ID or
 * DataRef.
 * 
 */
public class ApplicationInstanceOptionTypeCompositeEnricher implements CompositeEnricher<ApplicationInstanceOptionTypeComposite> {
	private final CompositeMappingContext mappingContext;

	public ApplicationInstanceOptionTypeCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * The composite is left unchanged: an option type holds only id, name and description, so
	 * there are no references to resolve.
	 */
	@Override
	public void enrich(ApplicationInstanceOptionTypeComposite composite) {
		// Do nothing;
	}

}
