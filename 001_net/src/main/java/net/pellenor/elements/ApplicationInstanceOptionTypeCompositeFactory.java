/*
 * Supplies every per-type helper for ApplicationInstanceOptionType, so generic loading code can
 * get trees, composites, readers, writers, both mapping directions and a data loader from one
 * object, and can register composites through it. The factory keeps no state. Each creating method
 * returns a new instance, and addToMapping registers the composite it is given.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Creates instances related classes instances for ApplicationInstanceOptionTypeComposite composites.
 * 
 */
public class ApplicationInstanceOptionTypeCompositeFactory
		implements
			CompositeFactory<ApplicationInstanceOptionTypeTree, ApplicationInstanceOptionTypeComposite> {

	@Override
	public ApplicationInstanceOptionTypeTree newTree() {
		return new ApplicationInstanceOptionTypeTree();
	}

	@Override
	public ApplicationInstanceOptionTypeComposite newComposite() {
		return new ApplicationInstanceOptionTypeComposite();
	}

	@Override
	public ApplicationInstanceOptionTypeXmlReader newXmlReader() {
		return new ApplicationInstanceOptionTypeXmlReader();
	}

	/**
	 * The model reader is simply a new XML reader.
	 */
	@Override
	public ApplicationInstanceOptionTypeXmlReader newModelReader() {
		return newXmlReader();
	}

	@Override
	public ApplicationInstanceOptionTypeXmlWriter newModelWriter(Path rootDirectory) {
		// The writer receives the root directory converted to a java.io.File.
		return new ApplicationInstanceOptionTypeXmlWriter(rootDirectory.toFile());
	}

	@Override
	public ApplicationInstanceOptionTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationInstanceOptionTypeTreeToComposite(mappingContext);
	}

	@Override
	public ApplicationInstanceOptionTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationInstanceOptionTypeCompositeToTree(mappingContext);
	}

	@Override
	public void addToMapping(ApplicationInstanceOptionTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Registers the composite in the elements context under its current DataRef, the same step
        // the registrar performs.
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addApplicationInstanceOptionType(composite.getDataRef(), composite);
	}

	@Override
	public ApplicationInstanceOptionTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationInstanceOptionTypeDataResourceLoader(mappingContext);
	}

}
