/*
 * Holds a data option in its composite form: id, name and value, plus direct object links to its
 * DataElementComposite and DataOptionTypeComposite. Its identity is a DataRef built on each call
 * from the id and name, with the fixed elements module, package and DataOption type.
 * DataOptionCompositeToTree turns the object links back into DataRefs.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class DataOptionComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults of 0 and empty strings mean a new composite returns no null for id, name or value.
     */
    private Long mId = 0L;
    private String mName = "";
    private String mValue = "";

    private DataElementComposite mDataElement;
    private DataOptionTypeComposite mDataOptionType;

    @Override
    public DataRef getDataRef() {
        // A new DataRef is built per call, so it reflects the latest setId and setName.
        return new DataRef(mId, mName,"elements", "net.pellenor.elements", "DataOption");
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public DataElementComposite getDataElement() {
        return mDataElement;
    }

    public void setDataElement(DataElementComposite dataElement) {
        this.mDataElement = dataElement;
    }

    public DataOptionTypeComposite getDataOptionType() {
        return mDataOptionType;
    }

    public void setDataOptionType(DataOptionTypeComposite dataOptionType) {
        this.mDataOptionType = dataOptionType;
    }

    @Override
    public String toString() {
        // The id prefix is shown only when the id is not 0: id 5 gives DataOptionComposite{5,'…'},
        // while id 0 shows only the quoted DataRef.
        return "DataOptionComposite{" +
               (this.mId != 0 ? this.mId + "," : "") +
               "'" + getDataRef().toString() + "'" +
               '}';
    }
}
