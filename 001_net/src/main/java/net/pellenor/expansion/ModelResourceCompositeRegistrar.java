/*
 * Registers a model resource composite in the SolraTia mapping context under its data ref.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ModelResourceCompositeRegistrar implements CompositeRegistrar<ModelResourceComposite> {

	private final CompositeMappingContext mappingContext;

	public ModelResourceCompositeRegistrar(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(final ModelResourceComposite composite) {
		// The data ref is taken from the composite's current id and name, so those should be set
		// before registering.
		final DataRef dataRef = composite.getDataRef();
		// The cast throws ClassCastException if the context returns an object of another type for
		// this class key.
		final SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
				(SolraTiaTreeToCompositeMappingContext) this.mappingContext
				.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		solraTiaMappingContext.addModelResource(dataRef, composite);
	}

}
