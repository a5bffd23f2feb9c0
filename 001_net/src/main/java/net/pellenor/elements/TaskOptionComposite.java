/*
 * Holds one task option in composite form. It has an id, a name and a value, plus direct object
 * links to its owning task element composite and its option type composite; the tree form keeps
 * data refs in their place.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class TaskOptionComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId = new Long(0);
    private String mName = "";
    private String mValue = "";

    private TaskElementComposite taskElement;
    private TaskOptionTypeComposite taskOptionType;


    @Override
    public DataRef getDataRef() {
        // The data ref is rebuilt on every call from the current id and name, so it follows later
        // setId and setName calls.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "TaskOption");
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

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public TaskElementComposite getTaskElement() {
        return taskElement;
    }

    public void setTaskElement(TaskElementComposite taskElement) {
        this.taskElement = taskElement;
    }

    public TaskOptionTypeComposite getTaskOptionType() {
        return taskOptionType;
    }

    public void setTaskOptionType(TaskOptionTypeComposite taskOptionType) {
        this.taskOptionType = taskOptionType;
    }

    @Override
    public String toString() {
        // The id is shown only when nonzero: id 5 gives TaskOptionComposite{5,' followed by the
        // data ref text, while id 0 leaves that part out.
        return "TaskOptionComposite{"
                + (mId != 0 ? mId + "," : "")
                + "'" + getDataRef().toString() + "'}";
    }
}
