/*
 * Registers a ModelDirectoryComposite in the solraTia tree-to-composite mapping context under the
 * DataRef the composite reports at the moment of registration.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ModelDirectoryCompositeRegistrar implements CompositeRegistrar<ModelDirectoryComposite> {
	private final CompositeMappingContext mappingContext;

	public ModelDirectoryCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(ModelDirectoryComposite composite) {
		// The ref is built from the composite's current id and name, so both should be set before
		// registering.
		DataRef dataRef = composite.getDataRef();
		SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		compMappingContext.addModelDirectory(dataRef, composite);
	}
}
