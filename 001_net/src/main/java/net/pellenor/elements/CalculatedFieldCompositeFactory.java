/*
 * Supplies the collaborators the generic loading code needs for calculated fields. These are tree
 * and composite instances, the XML reader and writer, converters in both directions, the resource
 * loader, and the step that indexes a composite in the shared mapping context. The model reader is
 * the same XML reader, and the writer writes below the given root directory.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class CalculatedFieldCompositeFactory implements CompositeFactory<CalculatedFieldTree, CalculatedFieldComposite> {
	@Override
	public CalculatedFieldTree newTree() {
		return new CalculatedFieldTree();
	}

	@Override
	public CalculatedFieldComposite newComposite() {
		return new CalculatedFieldComposite();
	}

	@Override
	public CalculatedFieldXmlReader newXmlReader() {
		return new CalculatedFieldXmlReader();
	}

	@Override
	public CalculatedFieldXmlReader newModelReader() {
		// Models are read from XML, so this returns a new XML reader rather than a separate reader
		// type.
		return newXmlReader();
	}

	@Override
	public CalculatedFieldXmlWriter newModelWriter( final Path rootDirectory ) {
		return new CalculatedFieldXmlWriter(rootDirectory.toFile());
	}

	@Override
	public CalculatedFieldTreeToComposite newTreeToComposite( final TreeToCompositeMappingContext mappingContext ) {
		return new CalculatedFieldTreeToComposite(mappingContext);
	}

	@Override
	public CalculatedFieldCompositeToTree newCompositeToTree( final TreeToCompositeMappingContext mappingContext ) {
		return new CalculatedFieldCompositeToTree(mappingContext);
	}

	/**
	 * Looks up the elements-specific context inside the general one and indexes the composite
	 * under its functional-key reference. The cast fails if the returned context is of another
	 * type.
	 */
	@Override
	public void addToMapping( final CalculatedFieldComposite composite, final TreeToCompositeMappingContext mappingContext ) {
		((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addCalculatedField(composite.getDataRef(), composite);
	}

	@Override
	public CalculatedFieldDataResourceLoader newDataResourceLoader( final TreeToCompositeMappingContext mappingContext ) {
		return new CalculatedFieldDataResourceLoader(mappingContext);
	}
}
