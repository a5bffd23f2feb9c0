/*
 * Holds one data flow task as a serializable composite projection: an id, a name, a type, a flow
 * element, four data-state links (begin, end, failed, interim) and an application. Its DataRef is
 * rebuilt on each call from the current id and name, combined with fixed module, package and type
 * strings.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class DataFlowTaskComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id starts at 0 and the name and type start as empty strings, so all three are non-null
     * until a setter changes them. The object links start as null.
     */
    private Long mId = Long.valueOf(0);
    private String mName = "";
    private String mType = "";

    private FlowElementComposite mFlowElement;
    private DataStateComposite mBeginState;
    private DataStateComposite mEndState;
    private DataStateComposite mFailedState;
    private DataStateComposite mInterimState;

    private ApplicationComposite mApplication;

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built per call, so later setId or setName calls are reflected in it.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "DataFlowTask");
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
        mName = name;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public FlowElementComposite getFlowElement() {
        return mFlowElement;
    }

    public void setFlowElement(FlowElementComposite flowElement) {
        mFlowElement = flowElement;
    }

    public DataStateComposite getBeginState() {
        return mBeginState;
    }

    public void setBeginState(DataStateComposite beginState) {
        mBeginState = beginState;
    }

    public DataStateComposite getEndState() {
        return mEndState;
    }

    public void setEndState(DataStateComposite endState) {
        mEndState = endState;
    }

    public DataStateComposite getFailedState() {
        return mFailedState;
    }

    public void setFailedState(DataStateComposite failedState) {
        mFailedState = failedState;
    }

    public DataStateComposite getInterimState() {
        return mInterimState;
    }

    public void setInterimState(DataStateComposite interimState) {
        mInterimState = interimState;
    }

    public ApplicationComposite getApplication() {
        return mApplication;
    }

    public void setApplication(ApplicationComposite application) {
        mApplication = application;
    }

    @Override
    public String toString() {
        // Example: id 7 gives DataFlowTaskComposite{7,'…'} with the DataRef text inside the
        // quotes, and id 0 leaves out the number and comma. The comparison unboxes the Long, so a
        // null id set through setId throws NullPointerException here.
        return "DataFlowTaskComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
    }


}
