/*
 * Turns an application directory composite back into its tree form: the five plain values are
 * copied and the parent settings composite is reduced to its DataRef. convertComposite builds a
 * new tree, fills it through mapComposite and wraps any failure in a MappingException.
 * transformComposite makes the same call.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ApplicationDirectoryCompositeToTree implements CompositeToTree<ApplicationDirectoryComposite, ApplicationDirectoryTree> {
	
	// Variables
	private final CompositeMappingContext mappingContext;
	
	// Constructors
	public ApplicationDirectoryCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	/**
	 * Both constructors set the same field; a TreeToCompositeMappingContext is accepted where a
	 * CompositeMappingContext is expected.
	 */
	public ApplicationDirectoryCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}
	
	// Methods
	@Override
	public ApplicationDirectoryTree convertComposite(ApplicationDirectoryComposite applicationDirectoryComposite) {
		// Do we have a valid  object?
		if (applicationDirectoryComposite == null) {
			return null;
		}
		try {
			// New tree
			ApplicationDirectoryTree applicationDirectoryTree = new ApplicationDirectoryTree();
			// Map values
			mapComposite(applicationDirectoryComposite, applicationDirectoryTree);
			// Return object
			return applicationDirectoryTree;
		} catch (Exception e) {
			// Any runtime failure while copying values or building the parent ref arrives here and
			// is kept as the cause.
			throw new MappingException("Failed to transform " + applicationDirectoryComposite + " to ApplicationDirectoryTree", e );
		}
	}

	@Override
	public ApplicationDirectoryTree transformComposite(ApplicationDirectoryComposite applicationDirectoryComposite) {
		return convertComposite(applicationDirectoryComposite);
	}

	// Private Methods
	private void transformValues(ApplicationDirectoryComposite source, ApplicationDirectoryTree target) {
		// String references are copied, so tree and composite share the same String objects;
		// because Strings are immutable, a later setter on one side does not affect the other.
		target.setId(source.getId());
		target.setName(source.getName());
		target.setDirectory(source.getDirectory());
		target.setModelDirectory(source.getModelDirectory());
		target.setHarvestDirectory(source.getHarvestDirectory());
	}
	
	private void mapComposite(ApplicationDirectoryComposite applicationDirectoryComposite, ApplicationDirectoryTree applicationDirectoryTree) {
		// Map values
		transformValues(applicationDirectoryComposite, applicationDirectoryTree);
		// Map references
		applicationDirectoryTree.setApplicationExpansionSettings(
			getApplicationExpansionSettingsDataRef(applicationDirectoryComposite.getApplicationExpansionSettings()));
	}
	
	// Parent Ref Methods
	private DataRef getApplicationExpansionSettingsDataRef(ApplicationExpansionSettingsComposite applicationExpansionSettings) {
		// A missing parent becomes the empty ref rather than null, so after mapping the tree's
		// parent ref is not null.
		if (applicationExpansionSettings == null)
			return NullDataRef.EMPTY_DATA_REF;

		return applicationExpansionSettings.getDataRef();
	}
	
}
