/*
 * Turns a TaskAccessRightComposite back into a TaskAccessRightTree: plain values are copied, and
 * each linked composite is replaced by its reference, with the empty reference for a missing link.
 * Any exception raised during mapping is wrapped in a MappingException whose message names the
 * source composite. Both constructors only store the mapping context.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class TaskAccessRightCompositeToTree
        implements CompositeToTree<TaskAccessRightComposite, TaskAccessRightTree> {

    private final CompositeMappingContext mappingContext;

    public TaskAccessRightCompositeToTree(CompositeMappingContext pMappingContext) {
        mappingContext = pMappingContext;
    }

    public TaskAccessRightCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public TaskAccessRightTree convertComposite(TaskAccessRightComposite pTaskAccessRight) {
        // The null check sits outside the try, so null input returns null instead of becoming a
        // MappingException.
        if (pTaskAccessRight == null) return null;
        try {
            TaskAccessRightTree taskAccessRight = new TaskAccessRightTree();
            mapComposite(pTaskAccessRight, taskAccessRight);
            return taskAccessRight;
        } catch (Exception e) {
            // The message uses the composite's toString, so it shows the id, when not zero, and
            // the reference.
            throw new MappingException("Failed to transform " + pTaskAccessRight + " to TaskAccessRightTree", e);
        }
    }

    public TaskAccessRightTree transformComposite(TaskAccessRightComposite pTaskAccessRight) {
        // Same result as convertComposite; no further step follows.
        return convertComposite(pTaskAccessRight);
    }

    private void transformValues(
            TaskAccessRightComposite pTaskAccessRight,
            TaskAccessRightTree taskAccessRight) {
        // Id, name and the execution flag are copied by assignment, so a null flag set on the
        // composite reaches the tree as null.
        taskAccessRight.setId(pTaskAccessRight.getId());
        taskAccessRight.setName(pTaskAccessRight.getName());
        taskAccessRight.setMayExecute(pTaskAccessRight.getMayExecute());
    }

    private void mapComposite(
            TaskAccessRightComposite pTaskAccessRight,
            TaskAccessRightTree taskAccessRight) {
        // Plain values are copied first, then the six links in a fixed order; the tree receives
        // references, not composite objects.
        transformValues(pTaskAccessRight, taskAccessRight);
        taskAccessRight.setApplication(getApplicationDataRef(pTaskAccessRight.getApplication()));
        taskAccessRight.setScope(getTaskElementDataRef(pTaskAccessRight.getScope()));
        taskAccessRight.setProfile(getApplicationProfileDataRef(pTaskAccessRight.getProfile()));
        taskAccessRight.setUser(getApplicationUserDataRef(pTaskAccessRight.getUser()));
        taskAccessRight.setUserGroup(getApplicationUserGroupDataRef(pTaskAccessRight.getUserGroup()));
        taskAccessRight.setComponent(getComponentDataRef(pTaskAccessRight.getComponent()));
    }

    private DataRef getApplicationDataRef(ApplicationComposite application) {
        // This and the five helpers below map a null link to the shared empty reference, so every
        // link field of the tree gets a reference, never null.
        if (application == null) return NullDataRef.EMPTY_DATA_REF;
        return application.getDataRef();
    }

    private DataRef getTaskElementDataRef(TaskElementComposite taskElement) {
        if (taskElement == null) return NullDataRef.EMPTY_DATA_REF;
        return taskElement.getDataRef();
    }

    private DataRef getApplicationProfileDataRef(ApplicationProfileComposite applicationProfile) {
        if (applicationProfile == null) return NullDataRef.EMPTY_DATA_REF;
        return applicationProfile.getDataRef();
    }

    private DataRef getApplicationUserDataRef(ApplicationUserComposite applicationUser) {
        if (applicationUser == null) return NullDataRef.EMPTY_DATA_REF;
        return applicationUser.getDataRef();
    }

    private DataRef getApplicationUserGroupDataRef(ApplicationUserGroupComposite applicationUserGroup) {
        if (applicationUserGroup == null) return NullDataRef.EMPTY_DATA_REF;
        return applicationUserGroup.getDataRef();
    }

    private DataRef getComponentDataRef(ComponentComposite component) {
        if (component == null) return NullDataRef.EMPTY_DATA_REF;
        return component.getDataRef();
    }

}
