/*
 * Holds a data option in its tree form, where links to the data element and option type are
 * DataRefs, not objects. Its own DataRef is built on each call from id and name, with the fixed
 * elements module, package and DataOption type, the same shape DataOptionComposite produces.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataOptionTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0 and empty strings are the defaults, and toString leaves out the id while it is 0.
     */
    private Long mId = 0L;
    private String mName = "";
    // References to tree objects
    private DataRef mDataElement = new DataRef();
    private String mValue = "";
    /**
     * An unset reference starts as a no-argument DataRef, not null.
     */
    private DataRef mDataOptionType = new DataRef();

    @Override
    public DataRef getDataRef() {
        return new DataRef(mId, mName,"elements", "net.pellenor.elements", "DataOption");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public DataRef getDataElement() {
        return mDataElement;
    }

    public void setDataElement(DataRef dataElement) {
        this.mDataElement = dataElement;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public DataRef getDataOptionType() {
        return mDataOptionType;
    }

    public void setDataOptionType(DataRef dataOptionType) {
        this.mDataOptionType = dataOptionType;
    }

    @Override
    public String toString() {
        // Id 7 gives text starting DataOptionTree{7,; at id 0 only the quoted DataRef appears.
        return "DataOptionTree{" +
               (this.mId != 0 ? this.mId + "," : "") +
               "'" + getDataRef().toString() + "'" +
               '}';
    }
}
