/*
 * Supplies the AccessRight-specific pieces a generic loader needs. These are empty tree and
 * composite instances, an XML reader that also serves as the model reader, and an XML writer
 * rooted at a directory. It also provides converters in both directions and a data resource
 * loader, built around the given mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class AccessRightCompositeFactory implements CompositeFactory<AccessRightTree, AccessRightComposite> {
	@Override
	public AccessRightTree newTree() {
		return new AccessRightTree();
	}

	@Override
	public AccessRightComposite newComposite() {
		return new AccessRightComposite();
	}

	@Override
	public AccessRightXmlReader newXmlReader() {
		return new AccessRightXmlReader();
	}

	@Override
	public AccessRightXmlReader newModelReader() {
		return newXmlReader();
	}

	@Override
	public AccessRightXmlWriter newModelWriter(Path rootDirectory) {
		// The writer takes a File, so the Path is converted here.
		return new AccessRightXmlWriter(rootDirectory.toFile());
	}

	@Override
	public AccessRightTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new AccessRightTreeToComposite(mappingContext);
	}

	@Override
	public AccessRightCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new AccessRightCompositeToTree(mappingContext);
	}

	@Override
	public void addToMapping(AccessRightComposite composite, TreeToCompositeMappingContext mappingContext) {
		// Registers the composite in the elements-specific mapping context under its current
		// DataRef, the same step AccessRightCompositeRegistrar performs.
		mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addAccessRight(composite.getDataRef(), composite);
	}

	@Override
	public AccessRightDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new AccessRightDataResourceLoader(mappingContext);
	}
}
