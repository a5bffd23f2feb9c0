/*
 * Converts an ApplicationUserComposite back into an ApplicationUserTree. Id and name are copied
 * first, then the linked application is replaced by its data reference. A null composite gives a
 * null tree. Any exception during mapping is rethrown as a MappingException that wraps it and
 * names the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ApplicationUserCompositeToTree implements CompositeToTree<ApplicationUserComposite, ApplicationUserTree> {

	private final CompositeMappingContext mappingContext;

	public ApplicationUserCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * A TreeToCompositeMappingContext can be stored in the CompositeMappingContext field, so this
	 * overload just narrows what callers may pass.
	 */
	public ApplicationUserCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	public ApplicationUserTree convertComposite(ApplicationUserComposite composite) {
		if (composite == null) {
			return null;
		}
		try {
			ApplicationUserTree tree = new ApplicationUserTree();
			mapComposite(composite, tree);
			return tree;
		}
		catch (Exception e) {
			throw new MappingException("Failed to transform " + composite + " to ApplicationUserTree", e);
		}
	}

	@Override
	public ApplicationUserTree transformComposite(ApplicationUserComposite composite) {
		return convertComposite(composite);
	}

	private void transformValues(ApplicationUserComposite composite, ApplicationUserTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
	}

	private void mapComposite(ApplicationUserComposite composite, ApplicationUserTree tree) {
		transformValues(composite, tree);
		// The tree holds a reference rather than the application object, so the link turns into a
		// DataRef here.
		tree.setApplication(getApplicationDataRef(composite.getApplication()));
	}

	private DataRef getApplicationDataRef(ApplicationComposite application) {
		// A user with no application gets the shared empty reference instead of null, so the
		// tree's application field is never null after mapping.
		if (application == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return application.getDataRef();
	}
}
