/*
 * Post-mapping step for application directory composites, called by the resource loader after
 * mapTree and by resolveOptions after conversion; its enrich body makes no change to the
 * composite.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationDirectoryCompositeEnricher implements CompositeEnricher<ApplicationDirectoryComposite> {
	
	// Variables
	private final CompositeMappingContext mappingContext;
	
	// Constructors
	public ApplicationDirectoryCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	@Override
	public void enrich(ApplicationDirectoryComposite applicationDirectoryComposite) {
	}
	
}
