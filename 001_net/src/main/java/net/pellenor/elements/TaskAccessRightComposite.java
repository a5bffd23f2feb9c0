/*
 * Holds one task access right as a mutable bean: an id, a name, an execution flag and direct links
 * to the related application, scope task element, profile, user, user group and component
 * composites. Its reference uses only the id and name plus fixed module, package and type strings,
 * so the linked composites take no part in it. The links start null, and
 * TaskAccessRightCompositeToTree turns any null link into the empty reference.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

@SuppressWarnings({"RedundantIfStatement", "UnusedDeclaration", "FieldCanBeLocal"})
public class TaskAccessRightComposite
        implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    // Zero means no id, and toString leaves a zero id out.
    private Long mId = new Long(0);
    private String mName = "";
    // Defaults to FALSE rather than null.
    private Boolean mMayExecute = Boolean.FALSE;
    // This and the other links stay null until a setter is called.
    private ApplicationComposite mApplication;
    private TaskElementComposite mScope;
    private ApplicationProfileComposite mProfile;
    private ApplicationUserComposite mUser;
    private ApplicationUserGroupComposite mUserGroup;
    private ComponentComposite mComponent;

    // Built fresh on each call; example: id 3 and name r1 give DataRef(3, "r1", "elements",
    // "net.pellenor.elements", "TaskAccessRight").
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "TaskAccessRight");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long pId) {
        mId = pId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    public Boolean getMayExecute() {
        return mMayExecute;
    }

    public void setMayExecute(Boolean pMayExecute) {
        mMayExecute = pMayExecute;
    }

    public ApplicationComposite getApplication() {
        return mApplication;
    }

    public void setApplication(ApplicationComposite pApplication) {
        mApplication = pApplication;
    }

    public TaskElementComposite getScope() {
        return mScope;
    }

    public void setScope(TaskElementComposite pScope) {
        mScope = pScope;
    }

    public ApplicationProfileComposite getProfile() {
        return mProfile;
    }

    public void setProfile(ApplicationProfileComposite pProfile) {
        mProfile = pProfile;
    }

    public ApplicationUserComposite getUser() {
        return mUser;
    }

    public void setUser(ApplicationUserComposite pUser) {
        mUser = pUser;
    }

    public ApplicationUserGroupComposite getUserGroup() {
        return mUserGroup;
    }

    public void setUserGroup(ApplicationUserGroupComposite pUserGroup) {
        mUserGroup = pUserGroup;
    }

    public ComponentComposite getComponent() {
        return mComponent;
    }

    public void setComponent(ComponentComposite pComponent) {
        mComponent = pComponent;
    }

    // With id 0 the id part is omitted, giving TaskAccessRightComposite{'<reference>'}.
    public String toString() {
        return "TaskAccessRightComposite" +
                "{" + ((mId != 0) ? (mId + ",") : "") + "'" + getDataRef().toString() + "'" +
                "}";
    }
}
