package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Tree form of an option: its type is held only as a DataRef, its value as the element text.
 */
public class OptionTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mValue;
    private DataRef mType;

    /**
     * Same defaults as the composite: id 0 and empty strings; the type starts as the empty data ref.
     */
    public OptionTree() {
        mId = new Long(0);
        mName = "";
        mValue = "";
        mType = NullDataRef.EMPTY_DATA_REF;
    }

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "Option");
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

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public DataRef getType() {
        return mType;
    }

    public void setType(DataRef type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "OptionTree{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }
}
