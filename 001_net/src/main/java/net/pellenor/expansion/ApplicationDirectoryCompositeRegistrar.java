/*
 * Adds an already built application directory composite to the
 * SolraTiaTreeToCompositeMappingContext obtained from the context held since construction.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationDirectoryCompositeRegistrar implements CompositeRegistrar<ApplicationDirectoryComposite> {

	private final CompositeMappingContext mappingContext;
	
	public ApplicationDirectoryCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	@Override
	public void registerComposite(ApplicationDirectoryComposite composite) {
		// The key comes from the composite's current id and name, unlike registerTree in
		// ApplicationDirectoryTreeToComposite, which keys a still-empty composite by the tree's
		// ref.
		DataRef dataRef = composite.getDataRef();
		SolraTiaTreeToCompositeMappingContext solraTiaCompMappingContext = 
			mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		solraTiaCompMappingContext.addApplicationDirectory(dataRef, composite);
	}
}
