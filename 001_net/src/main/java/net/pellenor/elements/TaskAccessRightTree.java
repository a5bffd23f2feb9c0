/*
 * Serializable, mutable data holder for one task access right as read from XML. Plain values sit
 * beside references held as DataRef objects. The constructor fills every field with a default (id
 * 0, empty name, empty DataRefs, mayExecute FALSE), so an element absent from the XML keeps that
 * default.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class TaskAccessRightTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;
	private DataRef mApplication;
	private DataRef mScope;
	private DataRef mProfile;
	private DataRef mUser;
	private DataRef mUserGroup;
	private Boolean mMayExecute;
	private DataRef mComponent;


	public TaskAccessRightTree() {
		this.mId = Long.valueOf(0);
		this.mName = "";
		this.mApplication = new DataRef();
		this.mScope = new DataRef();
		this.mProfile = new DataRef();
		this.mUser = new DataRef();
		this.mUserGroup = new DataRef();
		this.mMayExecute = Boolean.FALSE;
		this.mComponent = new DataRef();
	}
	
	/**
	 * A new DataRef is built from the current id and name on each call, so changing either with
	 * setId or setName changes the key that registerTree uses in the mapping context.
	 */
	@Override
	public DataRef getDataRef() {
		return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "TaskAccessRight");
	}


	public Long getId() {
		return mId;
	}
	
	public void setId(Long id) {
		this.mId = id;
	}
	
	public String getName() {
		return this.mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public DataRef getApplication() {
		return mApplication;
	}

	public void setApplication(DataRef application) {
		this.mApplication = application;
	}

	public DataRef getScope() {
		return mScope;
	}

	public void setScope(DataRef scope) {
		this.mScope = scope;
	}

	public DataRef getProfile() {
		return mProfile;
	}

	public void setProfile(DataRef profile) {
		this.mProfile = profile;
	}

	public DataRef getUser() {
		return mUser;
	}

	public void setUser(DataRef user) {
		this.mUser = user;
	}

	public DataRef getUserGroup() {
		return mUserGroup;
	}

	public void setUserGroup(DataRef userGroup) {
		this.mUserGroup = userGroup;
	}

	public Boolean getMayExecute() {
		return mMayExecute;
	}

	public void setMayExecute(Boolean mayExecute) {
		this.mMayExecute = mayExecute;
	}

	public DataRef getComponent() {
		return mComponent;
	}

	public void setComponent(DataRef component) {
		this.mComponent = component;
	}

	/**
	 * The id prefix appears only for a non-zero id: id 5 gives "TaskAccessRightTree{5,'<ref>'}",
	 * while id 0 gives "TaskAccessRightTree{'<ref>'}".
	 */
	@Override
	public String toString() {
		return "TaskAccessRightTree{" + (this.mId != 0 ? this.mId + "," : "") + "'" + getDataRef().toString() + "'}";
	}

}
