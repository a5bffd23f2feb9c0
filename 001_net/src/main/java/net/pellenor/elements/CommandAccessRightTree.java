/*
 * Holds a CommandAccessRight in tree form: scalar values plus DataRef links to its application,
 * scope, profile, user, user group and component. The constructor gives every field except
 * scopeDataElementName a non-null default. A fresh tree therefore has id 0, an empty name,
 * mayExecute false and new DataRef links. getDataRef builds a new reference from the current id
 * and name on each call, so it reflects later setId and setName calls.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class CommandAccessRightTree implements TreeProjection, Serializable {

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
    /**
     * Unlike the other fields, the constructor leaves this one null, and it plays no part in
     * getDataRef or toString.
     */
    private String scopeDataElementName;

    public CommandAccessRightTree() {
        this.mId = 0L;
        this.mName = "";
        this.mApplication = new DataRef();
        this.mScope = new DataRef();
        this.mProfile = new DataRef();
        this.mUser = new DataRef();
        this.mUserGroup = new DataRef();
        this.mMayExecute = Boolean.FALSE;
        this.mComponent = new DataRef();
    }

    @Override
    public DataRef getDataRef() {
        // For example, id 5 and name "run" give DataRef(5, "run", "elements",
        // "net.pellenor.elements", "CommandAccessRight"). Each call returns a new object, so two
        // calls never return the same instance.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "CommandAccessRight");
    }

    public Long getId() {
        return mId;
    }

    public void setId(final Long value) {
        mId = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String value) {
        mName = value;
    }

    public DataRef getApplication() {
        return mApplication;
    }

    public void setApplication(final DataRef value) {
        mApplication = value;
    }

    public DataRef getScope() {
        return mScope;
    }

    public void setScope(final DataRef value) {
        mScope = value;
    }

    public DataRef getProfile() {
        return mProfile;
    }

    public void setProfile(final DataRef value) {
        mProfile = value;
    }

    public DataRef getUser() {
        return mUser;
    }

    public void setUser(final DataRef value) {
        mUser = value;
    }

    public DataRef getUserGroup() {
        return mUserGroup;
    }

    public void setUserGroup(final DataRef value) {
        mUserGroup = value;
    }

    public Boolean getMayExecute() {
        return mMayExecute;
    }

    public void setMayExecute(final Boolean value) {
        mMayExecute = value;
    }

    public DataRef getComponent() {
        return mComponent;
    }

    public void setComponent(final DataRef value) {
        mComponent = value;
    }

    @Override
    public String toString() {
        return "CommandAccessRightTree{" +
                ((mId != 0L) ? (mId + ",") : "") +
                "'" + this.getDataRef().toString() + "'" +
                "}";
    }

    public String getScopeDataElementName() {
        return scopeDataElementName;
    }

    public void setScopeDataElementName(String scopeDataElementName) {
        this.scopeDataElementName = scopeDataElementName;
    }
}
