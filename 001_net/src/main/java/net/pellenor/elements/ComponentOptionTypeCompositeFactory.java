/*
 * Builds every option type helper in one place: the tree, composite, XML reader and writer, both
 * converters, and the resource loader. This lets generic code work with option types through the
 * CompositeFactory interface. newModelReader returns the XML reader, and newModelWriter roots its
 * writer at the given directory as a File. addToMapping files an existing composite in the
 * elements mapping context under its own reference.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ComponentOptionTypeCompositeFactory implements
		CompositeFactory<ComponentOptionTypeTree, ComponentOptionTypeComposite> {

	@Override
	public ComponentOptionTypeTree newTree() {
		return new ComponentOptionTypeTree();
	}

	@Override
	public ComponentOptionTypeComposite newComposite() {
		return new ComponentOptionTypeComposite();
	}

	@Override
	public ComponentOptionTypeXmlReader newXmlReader() {
		return new ComponentOptionTypeXmlReader();
	}

	@Override
	public ComponentOptionTypeXmlReader newModelReader() {
		return this.newXmlReader();
	}

	@Override
	public ComponentOptionTypeXmlWriter newModelWriter(Path rootDirectory) {
		return new ComponentOptionTypeXmlWriter(rootDirectory.toFile());
	}

	@Override
	public ComponentOptionTypeTreeToComposite newTreeToComposite(
			final TreeToCompositeMappingContext mappingContext) {
		return new ComponentOptionTypeTreeToComposite(mappingContext);
	}

	@Override
	public ComponentOptionTypeCompositeToTree newCompositeToTree(
			final TreeToCompositeMappingContext mappingContext) {
		return new ComponentOptionTypeCompositeToTree(mappingContext);
	}

	@Override
	public void addToMapping(final ComponentOptionTypeComposite composite,
			final TreeToCompositeMappingContext mappingContext) {
		// The context must give back an ElementsTreeToCompositeMappingContext for this class key;
		// any other type makes the cast throw ClassCastException.
		ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext
				.getMappingContext(ElementsTreeToCompositeMappingContext.class);
		compMappingContext.addComponentOptionType(composite.getDataRef(), composite);
	}

	@Override
	public ComponentOptionTypeDataResourceLoader newDataResourceLoader(
			final TreeToCompositeMappingContext mappingContext) {
		return new ComponentOptionTypeDataResourceLoader(mappingContext);
	}
}
