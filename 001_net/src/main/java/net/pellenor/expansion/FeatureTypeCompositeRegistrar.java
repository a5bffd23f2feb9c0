/*
 * Registers a FeatureTypeComposite under the DataRef it carries, in the
 * SolraTiaTreeToCompositeMappingContext that the stored CompositeMappingContext returns for that
 * class.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FeatureTypeCompositeRegistrar implements CompositeRegistrar<FeatureTypeComposite> {
	private final CompositeMappingContext mappingContext;

	public FeatureTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * The cast relies on getMappingContext returning an instance of the requested class; any other
	 * type fails with ClassCastException.
	 */
	public void registerComposite(FeatureTypeComposite composite) {
		net.pellenor.sys.DataRef _dataRef = composite.getDataRef();
		((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(
			SolraTiaTreeToCompositeMappingContext.class))
			.addFeatureType(_dataRef, composite);
	}
}
