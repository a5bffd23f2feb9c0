/*
 * Serializable value holder for one Option: id, name, value, an OptionTypeComposite and a target
 * composite of any kind. Its DataRef is rebuilt from the current id and name on every call, so
 * setter changes show up in later references.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class OptionComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mValue;
    private OptionTypeComposite mType;
    private CompositeProjection targetElement;

    /**
     * A new instance starts with id 0 and blank name and value, while type and target stay null
     * until set.
     */
    public OptionComposite() {
        mId = new Long(0);
        mName = "";
        mValue = "";
    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(
                mId, mName, "elements",
                "net.pellenor.elements", "Option");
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

    public OptionTypeComposite getType() {
        return mType;
    }

    public void setType(OptionTypeComposite type) {
        mType = type;
    }

    @Override
    public String toString() {
        // The id prefix is omitted when the id is 0, so a fresh composite prints only its quoted
        // DataRef.
        return "OptionComposite{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }

    /**
     * The cast to the caller's expected type is unchecked, so a mismatch surfaces as
     * ClassCastException where the result is assigned.
     */
    public <T extends CompositeProjection> T getTargetElement() {
        return (T) targetElement;
    }

    public void setTargetElement(CompositeProjection targetElement) {
        this.targetElement = targetElement;
    }
}
