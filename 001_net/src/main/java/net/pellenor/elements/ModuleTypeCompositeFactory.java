/*
 * Hands out the collaborators used to read, write, convert and register ModuleType data: new trees
 * and composites, the XML reader and writer, the two converters and the data resource loader. Each
 * method builds a new object and the factory keeps no state, so calls can come in any order.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Factory to get the various components needed to work with ModuleTypeTree and ModuleTypeComposite objects.
 */
public class ModuleTypeCompositeFactory implements CompositeFactory<ModuleTypeTree, ModuleTypeComposite> {
	@Override
	public ModuleTypeTree newTree() {
		return new ModuleTypeTree();
	}

	@Override
	public ModuleTypeComposite newComposite() {
		return new ModuleTypeComposite();
	}

	@Override
	public ModuleTypeXmlReader newXmlReader() { return new ModuleTypeXmlReader(); }

	/**
	 * The model reader and the XML reader are the same thing here: both give a new
	 * ModuleTypeXmlReader.
	 */
	@Override
	public ModuleTypeXmlReader newModelReader() { return newXmlReader(); }

	@Override
	public ModuleTypeXmlWriter newModelWriter(Path rootDirectory) {
		// The writer takes a File, so the Path is converted; files are then written under this
		// directory.
		return new ModuleTypeXmlWriter(rootDirectory.toFile());
	}

	@Override
	public ModuleTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new ModuleTypeTreeToComposite(mappingContext);
	}

	@Override
	public ModuleTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new ModuleTypeCompositeToTree(mappingContext);
	}

	/**
	 * Does the same registration as ModuleTypeCompositeRegistrar.registerComposite, keyed by the
	 * DataRef that holds the composite's id, name and component.
	 */
	@Override
	public void addToMapping(ModuleTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
		// The composite is registered under its DataRef in the solraTia mapping context,
		// the same registration the registrar performs.
		mappingContext
				.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
				.addModuleType(composite.getDataRef(), composite);
	}

	@Override
	public ModuleTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new ModuleTypeDataResourceLoader(mappingContext);
	}
}
