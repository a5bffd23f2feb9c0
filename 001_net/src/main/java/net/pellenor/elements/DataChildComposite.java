/*
 * Holds one data child as a serialisable in-memory projection: an id, a name, three child strings,
 * and links to its owning data element, a target element and a field. Its identity comes from the
 * owning data element plus the child component and child element. That same triple feeds
 * getDataRef, equals and hashCode, so two instances with different ids or names still compare
 * equal.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class DataChildComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at zero, which toString treats as having no id and leaves out of its output.
     */
    private Long mId = Long.valueOf(0);

    private String mName = "";

    private String mChildComponent = "";

    private String mChildElement = "";

    private String mChildField = "";

    /**
     * The owning data element; null is allowed and is reported by getDataRef as the empty data
     * reference.
     */
    private DataElementComposite mDataElement;

    private DataElementComposite targetElement;

    private FieldComposite field;

    @Override
    public DataChildDataRef getDataRef() {
        // A new reference is built on every call and carries the id, the name and the functional
        // key. The child field, target element and field are not part of it.
        DataChildDataRef dataRef =
                new DataChildDataRef(
                        mId,
                        mName,
                        mDataElement == null ? NullDataRef.EMPTY_DATA_REF : mDataElement.getDataRef(),
                        mChildComponent,
                        mChildElement);

        return dataRef;
    }

    public Long getId() {
        return this.mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return this.mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    public String getChildComponent() {
        return this.mChildComponent;
    }

    public void setChildComponent(String childComponent) {
        this.mChildComponent = childComponent;
    }

    public String getChildElement() {
        return this.mChildElement;
    }

    public void setChildElement(String childElement) {
        this.mChildElement = childElement;
    }

    public String getChildField() {
        return this.mChildField;
    }

    public void setChildField(String childField) {
        this.mChildField = childField;
    }

    public DataElementComposite getDataElement() {
        return this.mDataElement;
    }

    public void setDataElement(DataElementComposite dataElement) {
        this.mDataElement = dataElement;
    }

    @Override
    public String toString() {
        return "DataChildComposite{" +
                (this.mId != 0L ? this.mId + "," : "") +
                "'" + getDataRef().toString() + "'}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataChildComposite that = (DataChildComposite) o;
        // Id, name, child field, target element and field play no part in equality. Both child
        // strings must be non-null here, because equals is called on them directly.
        return (
                Objects.equals(this.mDataElement, that.mDataElement) &&
                        this.mChildComponent.equals(that.mChildComponent) &&
                        this.mChildElement.equals(that.mChildElement)
        );
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal composites hash alike.
        return Objects.hash(mDataElement, mChildComponent, mChildElement);
    }

    public DataElementComposite getTargetElement() {
        return this.targetElement;
    }

    public void setTargetElement(DataElementComposite targetElement) {
        this.targetElement = targetElement;
    }

    public FieldComposite getField() {
        return field;
    }

    public void setField(FieldComposite field) {
        this.field = field;
    }
}
