/*
 * Gives a model resource composite a default module type when none is set, by looking up
 * elements::JeeComponent in the SolraTia mapping context. A composite that already has a module
 * type is left unchanged.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.elements.ModuleTypeDataRef;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.io.ModelImportException;
import net.pellenor.mapping.CompositeMappingContext;
import net.dradarex.util.Options;

public class ModelResourceCompositeEnricher implements
		CompositeEnricher<ModelResourceComposite> {

	private final CompositeMappingContext mappingContext;

	public ModelResourceCompositeEnricher(final CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void enrich(final ModelResourceComposite composite) {

		if (composite.getModuleType() == null) {
			// The cast throws ClassCastException if the context returns an object of another type
			// for this class key.
			final SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
					(SolraTiaTreeToCompositeMappingContext) this.mappingContext
					.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
			final Options.Option<ModuleTypeComposite> moduleType = solraTiaMappingContext
					.findModuleType(ModuleTypeDataRef.withFunctionalKey("elements", "JeeComponent"));
			// If the default module type is not registered, the import cannot proceed, and the
			// exception names the composite through its toString.
			if (moduleType.isEmpty()) {
				throw new ModelImportException(composite
						+ " has no ModuleType defined and cannot default to `elements::JeeComponent`, since it is not present.");
			}
			composite.setModuleType(moduleType.getValue());
		}
	}


}
