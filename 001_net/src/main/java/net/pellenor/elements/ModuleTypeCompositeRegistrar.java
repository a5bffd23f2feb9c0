/*
 * Registers a ModuleTypeComposite in the solraTia mapping context, keyed by its DataRef built from
 * id, name and component.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ModuleTypeCompositeRegistrar implements CompositeRegistrar<ModuleTypeComposite> {
	private final CompositeMappingContext mappingContext;

	public ModuleTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite(ModuleTypeComposite composite) {
		DataRef dataRef = composite.getDataRef();
		mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
				.addModuleType(dataRef, composite);
	}
}
