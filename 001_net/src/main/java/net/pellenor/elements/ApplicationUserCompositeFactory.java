/*
 * Supplies every ApplicationUser-specific object the composite machinery asks for: empty trees and
 * composites, XML reader and writer, converters in both directions, a resource loader, and
 * registration in the elements mapping context. Each factory method returns a new instance.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationUserCompositeFactory implements CompositeFactory<ApplicationUserTree, ApplicationUserComposite> {

	@Override
	public ApplicationUserTree newTree() {
		return new ApplicationUserTree();
	}

	@Override
	public ApplicationUserComposite newComposite() {
		return new ApplicationUserComposite();
	}

	@Override
	public ApplicationUserXmlReader newXmlReader() {
		return new ApplicationUserXmlReader();
	}

	@Override
	public ApplicationUserXmlReader newModelReader() {
		// The model reader is simply another new XML reader; there is no separate model format.
		return newXmlReader();
	}

	@Override
	public ApplicationUserXmlWriter newModelWriter(Path rootDirectory) {
		// The writer takes a File, so the Path is converted; rootDirectory must be non-null.
		return new ApplicationUserXmlWriter(rootDirectory.toFile());
	}

	@Override
	public ApplicationUserTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationUserTreeToComposite(mappingContext);
	}

	@Override
	public ApplicationUserCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationUserCompositeToTree(mappingContext);
	}

	/**
	 * Looks up the elements sub-context and registers the composite under its current data
	 * reference. The cast throws ClassCastException if that lookup returns another context type.
	 */
	@Override
	public void addToMapping(ApplicationUserComposite composite, TreeToCompositeMappingContext mappingContext) {
		((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
			.addApplicationUser(composite.getDataRef(), composite);
	}

	@Override
	public ApplicationUserDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
		return new ApplicationUserDataResourceLoader(mappingContext);
	}
}
