/*
 * Holds one data projection in resolved form: an id, a name, a disabled string, the enclosing data
 * element and two field lists, all set through plain setters. Its ref comes from getDataRef, which
 * joins the id and name with the enclosing element's ref, while equality and hashing use only the
 * element and the name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DataProjectionComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    // Instance value: Identification
    private Long mId;
    private String mName;
    private String mDisabled;

    // Enclosing data element
    private DataElementComposite mDataElement;

    // Fields
    private List<ReferenceFieldComposite> mReferenceFields;
    private List<CalculatedFieldComposite> mCalculatedFields;

    public DataProjectionComposite() {
        super();

        // An id of 0 counts as unset when toString prints the instance.
        this.mId = 0L;
        this.mName = "";
        this.mDisabled = "";

        // Collections.emptyList is immutable, so callers must install their own lists through the
        // setters rather than add to these.
        this.mReferenceFields = Collections.emptyList();
        this.mCalculatedFields = Collections.emptyList();
    }

    @Override
    public DataProjectionDataRef getDataRef() {
        // With no enclosing element the ref falls back to the empty data ref, so this does not
        // fail on a half-built instance; a new ref object is built on every call.
        final DataRef dataElement;
        if (mDataElement == null) {
            dataElement = NullDataRef.EMPTY_DATA_REF;
        }
        else {
            dataElement = mDataElement.getDataRef();
        }

        return new DataProjectionDataRef(mId, mName, dataElement);
    }

    public Long getId() {
        return mId;
    }

    public void setId(final Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(final String name) {
        this.mName = name;
    }

    public String getDisabled() {
        return mDisabled;
    }

    public void setDisabled(final String disabled) {
        this.mDisabled = disabled;
    }

    public DataElementComposite getDataElement() {
        return mDataElement;
    }

    public void setDataElement(final DataElementComposite dataElementComposite) {
        this.mDataElement = dataElementComposite;
    }

    public List<ReferenceFieldComposite> getReferenceFields() {
        return mReferenceFields;
    }

    public void setReferenceFields(final List<ReferenceFieldComposite> referenceFields) {
        this.mReferenceFields = referenceFields;
    }

    public List<CalculatedFieldComposite> getCalculatedFields() {
        return mCalculatedFields;
    }

    public void setCalculatedFields(final List<CalculatedFieldComposite> calculatedFields) {
        this.mCalculatedFields = calculatedFields;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("DataProjectionComposite{");
        // The id is printed with a trailing comma only when it is nonzero: id 7 gives
        // DataProjectionComposite{7,'<ref>'}, while id 0 gives DataProjectionComposite{'<ref>'}.
        builder.append((mId != 0 ? mId + "," : ""));
        builder.append("'").append(getDataRef().toString()).append("'");
        builder.append("}");
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataProjectionComposite that = (DataProjectionComposite) o;
        // The id, the disabled value and the field lists take no part, so two instances with the
        // same element and name are equal even when their ids differ.
        return Objects.equals(mDataElement, that.mDataElement) &&
                mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDataElement, mName);
    }
}
