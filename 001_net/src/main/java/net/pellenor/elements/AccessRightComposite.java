/*
 * Holds one access right in linked form: a name and id, four permission flags, and direct
 * references to the application, component, scope element, profile, user and user group composites
 * it concerns. AccessRightCompositeToTree flattens it into an AccessRightTree, replacing each
 * reference by its DataRef. Identity is not stored as a field but rebuilt by getDataRef from the
 * id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class AccessRightComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0; toString prints the id only when it is nonzero, and since that check unboxes
	 * it, the id must not be set to null.
	 */
	private Long mId = new Long(0);
	private String mName = "";
	/**
	 * All four permissions start as FALSE, so a fresh composite grants nothing until they are set.
	 */
	private Boolean mMayRead = Boolean.FALSE;
	private Boolean mMayEdit = Boolean.FALSE;
	private Boolean mMayCreate = Boolean.FALSE;
	private Boolean mMayDelete = Boolean.FALSE;
	/**
	 * Reference fields start null; the conversion to a tree maps null to the empty DataRef.
	 */
	private ApplicationComposite mApplication;
	private ComponentComposite mComponent;
	private DataElementComposite mScope;
	private ApplicationProfileComposite mProfile;
	private ApplicationUserComposite mUser;
	private ApplicationUserGroupComposite mUserGroup;

	@Override
	public DataRef getDataRef() {
		// A new DataRef on each call, built from the current id and name plus fixed strings, so it
		// follows later setId or setName calls.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "AccessRight");
	}

	public Long getId() {
		return mId;
	}

	public void setId(Long id) {
		mId = id;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public void setName(String name) {
		this.mName = name;
	}

	public Boolean getMayRead() {
		return mMayRead;
	}

	public void setMayRead(Boolean mayRead) {
		mMayRead = mayRead;
	}

	public Boolean getMayEdit() {
		return mMayEdit;
	}

	public void setMayEdit(Boolean mayEdit) {
		mMayEdit = mayEdit;
	}

	public Boolean getMayCreate() {
		return mMayCreate;
	}

	public void setMayCreate(Boolean mayCreate) {
		mMayCreate = mayCreate;
	}

	public Boolean getMayDelete() {
		return mMayDelete;
	}

	public void setMayDelete(Boolean mayDelete) {
		mMayDelete = mayDelete;
	}

	public ApplicationComposite getApplication() {
		return mApplication;
	}

	public void setApplication(ApplicationComposite application) {
		mApplication = application;
	}

	public ComponentComposite getComponent() {
		return mComponent;
	}

	public void setComponent(ComponentComposite component) {
		mComponent = component;
	}

	public DataElementComposite getScope() {
		return mScope;
	}

	public void setScope(DataElementComposite scope) {
		mScope = scope;
	}

	public ApplicationProfileComposite getProfile() {
		return mProfile;
	}

	public void setProfile(ApplicationProfileComposite profile) {
		mProfile = profile;
	}

	public ApplicationUserComposite getUser() {
		return mUser;
	}

	public void setUser(ApplicationUserComposite user) {
		mUser = user;
	}

	public ApplicationUserGroupComposite getUserGroup() {
		return mUserGroup;
	}

	public void setUserGroup(ApplicationUserGroupComposite userGroup) {
		mUserGroup = userGroup;
	}

	@Override
	public String toString() {
		// For id 7 this gives AccessRightComposite{7,'...'} with the DataRef text inside the
		// quotes; for id 0 the id and comma are left out.
		return "AccessRightComposite{" + ((mId != 0) ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
	}

}
