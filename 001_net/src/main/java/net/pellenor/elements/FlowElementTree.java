/*
 * Serializable data holder for one flow element as read from XML. It holds string fields, a
 * component reference and a list of flow option trees. The constructor makes every field non-null:
 * id 0, empty strings and a blank DataRef. Its data ref is rebuilt from id, name and component on
 * each call.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FlowElementTree
        implements TreeProjection, Serializable
{
    private static final long serialVersionUID = 1L;
    
    private Long                  mId;
    private String                mName;
    private String                mPackageName;
    private String                mTargetClass;
    private String                mStatusField;
    private String                mArchiveName;
    private String                mWorkflowName;
    private String                mDescription;
    private String                mDisabled;
    private DataRef                mComponent;
    /**
     * Collections.emptyList rejects add, so callers supply a new list through setFlowOptions
     * instead of adding to this one.
     */
    private List<FlowOptionTree> mFlowOptions = Collections.emptyList();


    public FlowElementTree() {
        mId = new Long(0L);
        mName = "";
        mPackageName = "";
        mTargetClass = "";
        mStatusField = "";
        mArchiveName = "";
        mWorkflowName = "";
        mDescription = "";
        mDisabled = "";
        mComponent = new DataRef();
    }


    /**
     * Built fresh from the current id, name and component, so a later setName or setComponent
     * changes the next ref returned. FlowElementTreeToComposite uses this ref as the registration
     * key.
     */
    @Override
    public FlowElementDataRef getDataRef()
    {
        return new FlowElementDataRef(mId, mName, mComponent);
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
        mName = name;
    }


    public String getPackageName() {
        return mPackageName;
    }


    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }


    public String getTargetClass() {
        return mTargetClass;
    }


    public void setTargetClass(String targetClass) {
        mTargetClass = targetClass;
    }


    public String getStatusField() {
        return mStatusField;
    }


    public void setStatusField(String statusField) {
        mStatusField = statusField;
    }


    public String getArchiveName() {
        return mArchiveName;
    }


    public void setArchiveName(String archiveName) {
        mArchiveName = archiveName;
    }


    public String getWorkflowName() {
        return mWorkflowName;
    }


    public void setWorkflowName(String workflowName) {
        mWorkflowName = workflowName;
    }


    public String getDescription() {
        return mDescription;
    }


    public void setDescription(String description) {
        mDescription = description;
    }


    public String getDisabled() {
        return mDisabled;
    }


    public void setDisabled(String disabled) {
        mDisabled = disabled;
    }


    public DataRef getComponent() {
        return mComponent;
    }


    public void setComponent(DataRef component) {
        mComponent = component;
    }


    public List<FlowOptionTree> getFlowOptions() {
        return mFlowOptions;
    }


    public void setFlowOptions(List<FlowOptionTree> flowOptions) {
        mFlowOptions = flowOptions;
    }


    /**
     * The id prefix appears only when the id is nonzero; for id 7 the text is
     * FlowElementTree{7,'<ref text>'}. The comparison unboxes mId, so a null id set through setId
     * throws here.
     */
    public String toString()
    {
        return "FlowElementTree{" +
               ((mId != 0) ? (mId + ",") : "") +
               "'" + ( getDataRef().toString() ) + "'" +
               "}";
    }
}
