/*
 * Holds one access right in flat, serializable form: id, name, four permission flags and six
 * references kept as DataRef values instead of linked composites. AccessRightCompositeToTree fills
 * it from a composite. Its getDataRef and toString build text the same way the composite's do,
 * from the id, the name and the same fixed strings.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class AccessRightTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0; toString prints it only when nonzero and unboxes it to check, so it must not be
     * null.
     */
    private Long mId = new Long(0);
    private String mName = "";
    /**
     * Each reference starts as its own fresh DataRef, not the shared empty DataRef the converter
     * writes for absent links.
     */
    private DataRef mApplication = new DataRef();
    private DataRef mComponent = new DataRef();
    private DataRef mScope = new DataRef();
    private DataRef mProfile = new DataRef();
    private DataRef mUser = new DataRef();
    private DataRef mUserGroup = new DataRef();
    /**
     * Permissions default to FALSE, so an unfilled tree grants nothing.
     */
    private Boolean mMayRead = Boolean.FALSE;
    private Boolean mMayEdit = Boolean.FALSE;
    private Boolean mMayCreate = Boolean.FALSE;
    private Boolean mMayDelete = Boolean.FALSE;

    @Override
    public DataRef getDataRef() {
        // Rebuilt on every call from the current id and name, with fixed strings for the rest.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "AccessRight");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public DataRef getApplication() {
        return mApplication;
    }

    public void setApplication(DataRef application) {
        mApplication = application;
    }

    public DataRef getComponent() {
        return mComponent;
    }

    public void setComponent(DataRef component) {
        mComponent = component;
    }

    public DataRef getScope() {
        return mScope;
    }

    public void setScope(DataRef scope) {
        mScope = scope;
    }

    public DataRef getProfile() {
        return mProfile;
    }

    public void setProfile(DataRef profile) {
        mProfile = profile;
    }

    public DataRef getUser() {
        return mUser;
    }

    public void setUser(DataRef user) {
        mUser = user;
    }

    public DataRef getUserGroup() {
        return mUserGroup;
    }

    public void setUserGroup(DataRef userGroup) {
        mUserGroup = userGroup;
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

    @Override
    public String toString() {
        // With id 0 the output is AccessRightTree{'...'}, holding only the DataRef text.
        return "AccessRightTree{" + ((mId != 0) ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
    }

}
