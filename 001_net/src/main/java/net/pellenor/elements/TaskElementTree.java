/*
 * Holds the serializable tree form of a task element, with plain text fields and DataRef links to
 * its target element, type, transaction type and component. It also carries a list of task option
 * trees. Its identity as a reference is derived on demand from id, name and component.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class TaskElementTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long    mId;
    private String  mName;
    private String  mPackageName;
    private String  mTargetClass;
    private DataRef mTargetElement;
    private String  mParamClass;
    private String  mDescription;
    private DataRef mType;
    private DataRef mTransactionType;
    private String  mDisabled;
    private DataRef mComponent;

    /**
     * Defaults to an immutable empty list, so callers must replace it through setTaskOptions
     * rather than add to it.
     */
    private List<TaskOptionTree> mTaskOptions = Collections.emptyList();

    /**
     * Every field starts non-null, with empty strings, a zero id and fresh DataRef instances, so
     * getters return non-null values unless a setter stores null.
     */
    public TaskElementTree() {
        mId = new Long(0L);
        mName = "";
        mPackageName = "";
        mTargetClass = "";
        mTargetElement = new DataRef();
        mParamClass = "";
        mDescription = "";
        mType = new DataRef();
        mTransactionType = new DataRef();
        mDisabled = "";
        mComponent = new DataRef();
    }

    /**
     * A new reference is built on each call, so it reflects the current id, name and component.
     * Task options registered from this tree receive such a reference as their link back to it.
     */
    @Override
    public TaskElementDataRef getDataRef() {
        return new TaskElementDataRef(mId, mName, mComponent);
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

    public DataRef getTargetElement() {
        return mTargetElement;
    }

    public void setTargetElement(DataRef targetElement) {
        mTargetElement = targetElement;
    }

    public String getParamClass() {
        return mParamClass;
    }

    public void setParamClass(String paramClass) {
        mParamClass = paramClass;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public DataRef getType() {
        return mType;
    }

    public void setType(DataRef type) {
        mType = type;
    }

    public DataRef getTransactionType() {
        return mTransactionType;
    }

    public void setTransactionType(DataRef transactionType) {
        mTransactionType = transactionType;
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

    public List<TaskOptionTree> getTaskOptions() {
        return mTaskOptions;
    }

    public void setTaskOptions(List<TaskOptionTree> taskOptions) {
        mTaskOptions = taskOptions;
    }


    /**
     * mId is unboxed for the comparison, so it must not be null here. An id of 5 gives
     * TaskElementTree{5,'…'}, while an id of 0 drops both the id and the comma.
     */
    @Override
    public String toString() {
        return     "TaskElementTree{" + (
                (mId != 0L ? mId + "," : "") +
                "'" + this.getDataRef().toString() + "'") +
                '}';
    }

}
