/*
 * Holds one task option in tree form: scalar id, name and value, and data refs rather than objects
 * for its owning task element and its option type. TaskOptionCompositeToTree fills it from a
 * composite, and TaskOptionXmlToTree builds it from XML.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class TaskOptionTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";

    /**
     * Both references start as a new DataRef rather than null, so the getters return an object
     * even before any setter has run.
     */
    private DataRef mTaskElement = new DataRef();
    private String mValue = "";

    private DataRef mTaskOptionType = new DataRef();


    @Override
    public DataRef getDataRef() {
        // As in the composite, the ref is built on each call from id and name under the TaskOption
        // type, so a tree and its composite with equal id and name give refs built from the same
        // arguments.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "TaskOption");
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

    public DataRef getTaskElement() {
        return mTaskElement;
    }

    public void setTaskElement(DataRef taskElement) {
        this.mTaskElement = taskElement;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public DataRef getTaskOptionType() {
        return mTaskOptionType;
    }

    public void setTaskOptionType(DataRef taskOptionType) {
        this.mTaskOptionType = taskOptionType;
    }

    @Override
    public String toString() {
        return "TaskOptionTree{"
                + (mId != 0 ? mId + "," : "")
                + "'" + getDataRef().toString() + "'}";
    }
}
