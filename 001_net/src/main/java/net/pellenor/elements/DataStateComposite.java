/*
 * Serializable data-state composite holding an id, a name and the data element it belongs to. Its
 * ref is rebuilt from these fields on each call. Equality and hash use the data element and name
 * but not the id.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class DataStateComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private DataElementComposite mDataElement;

    public DataStateComposite() {
        // A new composite starts with id 0, an empty name and no data element.
        mId = new Long(0L);
        mName = "";
    }

    @Override
    public DataStateDataRef getDataRef() {
        // A fresh ref on each call, so later setter calls show up; with no data element, the
        // parent part is NullDataRef.EMPTY_DATA_REF.
        return new DataStateDataRef(mId, mName,
            mDataElement == null ? NullDataRef.EMPTY_DATA_REF : mDataElement.getDataRef());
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

    public DataElementComposite getDataElement() {
        return mDataElement;
    }

    public void setDataElement(DataElementComposite dataElement) {
        mDataElement = dataElement;
    }

    @Override
    public String toString() {
        // The id is shown only when it is not 0: id 7 gives DataStateComposite{7,'<ref>'}, while
        // id 0 gives DataStateComposite{'<ref>'}.
        return "DataStateComposite{" +
            (mId != 0L ? mId + "," : "") +
            "'" + getDataRef().toString() + "'" +
            '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataStateComposite that = (DataStateComposite) o;

        // The id is left out, so two composites with different ids but the same name and data
        // element are equal; hashCode uses the same two fields to stay consistent.
        return Objects.equals(mDataElement, that.mDataElement) &&
            mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDataElement, mName);
    }
}
