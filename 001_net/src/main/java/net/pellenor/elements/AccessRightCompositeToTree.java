/*
 * Flattens an AccessRightComposite into a new AccessRightTree. Simple values are copied as they
 * are, and each linked composite is replaced by its DataRef, or by NullDataRef.EMPTY_DATA_REF when
 * absent. Any failure during mapping is rethrown as MappingException naming the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class AccessRightCompositeToTree implements CompositeToTree<AccessRightComposite, AccessRightTree> {

	private final CompositeMappingContext mappingContext;

	public AccessRightCompositeToTree(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * This overload assigns a TreeToCompositeMappingContext to the CompositeMappingContext field,
	 * so it is a subtype and lets the factory pass its context directly.
	 */
	public AccessRightCompositeToTree(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public AccessRightTree convertComposite(AccessRightComposite composite) {
		// A null composite maps to a null tree instead of an exception.
		if (composite == null) {
			return null;
		}
		try {
			AccessRightTree tree = new AccessRightTree();
			mapComposite(composite, tree);
			return tree;
		} catch (Exception e) {
			// The message uses the composite's toString, which embeds its id and DataRef text.
			throw new MappingException("Failed to transform " + composite + " to AccessRightTree", e);
		}
	}

	@Override
	public AccessRightTree transformComposite(AccessRightComposite composite) {
		// Same result as convertComposite; both interface methods share one path.
		return convertComposite(composite);
	}

	/**
	 * Transforms the basic, not entity-related values to the tree.
	 */
	private void transformValues(AccessRightComposite composite, AccessRightTree tree) {
		// Boolean objects are passed through unchanged, so a null flag on the composite stays null
		// on the tree rather than becoming FALSE.
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		// other simple types
		tree.setMayRead(composite.getMayRead());
		tree.setMayEdit(composite.getMayEdit());
		tree.setMayCreate(composite.getMayCreate());
		tree.setMayDelete(composite.getMayDelete());
	}

	private void mapComposite(AccessRightComposite composite, AccessRightTree tree) {
		// simple types
		transformValues(composite, tree);
		// application
		tree.setApplication(getApplicationDataRef(composite.getApplication()));
		// component
		tree.setComponent(getComponentDataRef(composite.getComponent()));
		// scope
		tree.setScope(getDataElementDataRef(composite.getScope()));
		// profile
		tree.setProfile(getApplicationProfileDataRef(composite.getProfile()));
		// user
		tree.setUser(getApplicationUserDataRef(composite.getUser()));
		// userGroup
		tree.setUserGroup(getApplicationUserGroupDataRef(composite.getUserGroup()));
	}

	/**
	 * Each helper maps null to the shared empty DataRef, not to the fresh DataRef() an untouched
	 * tree field holds. As a result, none of a converted tree's six reference fields keeps its
	 * constructor default.
	 */
	private DataRef getApplicationDataRef(ApplicationComposite application) {
		if (application == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return application.getDataRef();
	}

	private DataRef getComponentDataRef(ComponentComposite component) {
		if (component == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return component.getDataRef();
	}

	private DataRef getDataElementDataRef(DataElementComposite dataElement) {
		if (dataElement == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return dataElement.getDataRef();
	}

	private DataRef getApplicationProfileDataRef(ApplicationProfileComposite applicationProfile) {
		if (applicationProfile == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return applicationProfile.getDataRef();
	}

	private DataRef getApplicationUserDataRef(ApplicationUserComposite applicationUser) {
		if (applicationUser == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return applicationUser.getDataRef();
	}

	private DataRef getApplicationUserGroupDataRef(ApplicationUserGroupComposite applicationUserGroup) {
		if (applicationUserGroup == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return applicationUserGroup.getDataRef();
	}

}
