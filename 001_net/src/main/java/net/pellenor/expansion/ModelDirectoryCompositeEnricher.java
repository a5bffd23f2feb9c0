package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enrichment hook for ModelDirectoryComposite. enrich leaves the composite unchanged.
 */
public class ModelDirectoryCompositeEnricher implements CompositeEnricher<ModelDirectoryComposite> {
	private final CompositeMappingContext mappingContext;

	public ModelDirectoryCompositeEnricher(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override public void enrich(ModelDirectoryComposite modelDirectory) {
		// nothing to do in the default enricher - custom code may be added here

	}
}
