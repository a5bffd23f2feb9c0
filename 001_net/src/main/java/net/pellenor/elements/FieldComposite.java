/*
 * Holds one schema field's scalar properties, its parent data element, its value-field or
 * link-field details, and its raw field options, and derives an identity and a Java type from
 * them. Identity comes from getDataRef, which pairs the name with the parent data element's
 * reference. equals, hashCode and toString all build on those same two values rather than on the
 * id. Raw field options must be turned into element options through setElementOptions, as
 * FieldCompositeEnricher does, before getOption or setOption can be called. The Java type is
 * computed once and then cached.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.NullDataRef;
import net.pellenor.valuetype.JavaType;

/**
 * A composite element for <code>/elements/schema/field</code>.
 */
public class FieldComposite implements CompositeProjection, CompositeWithOptions<FieldComposite>, Serializable {

    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private String mType;
    private String mFieldType;
    private String mDescription;
    private String mDisabled;
    private Boolean mIsInfoField;
    private Boolean mIsListField;
    private String mListValues;
    private DataElementComposite mDataElement;
    private ValueFieldComposite mValueField;
    private LinkFieldComposite mLinkField;
    private List<FieldOptionComposite> mFieldOptions;

    private List<ElementOption<FieldComposite>> elementOptions;

    /**
     * Transient, so it is not serialized; getJavaType recomputes it on first use after
     * deserialization.
     */
    private transient JavaType javaType;

    /**
     * Constructor
     */
    public FieldComposite() {
        // Every scalar gets a non-null default, so getters and toString work on a fresh composite;
        // the data element, value field, link field and element options stay null until they are
        // set.
        mFieldOptions = Collections.emptyList();
        mId = new Long(0);
        mName = "";
        mType = "";
        mFieldType = "";
        mDescription = "";
        mDisabled = "";
        mIsInfoField = Boolean.FALSE;
        mIsListField = Boolean.FALSE;
        mListValues = "";
    }

    @Override
    public FieldDataRef getDataRef() {
        // A new FieldDataRef is built on each call. Without a data element the parent part is
        // NullDataRef.EMPTY_DATA_REF, so a detached field still yields a reference.
        return new FieldDataRef(mId, mName,
                (mDataElement == null ? NullDataRef.EMPTY_DATA_REF : mDataElement.getDataRef()));
    }

    /**
     * @return Long
     */
    public Long getId() {
        return mId;
    }

    /**
     * @param id Long
     */
    public void setId(Long id) {
        mId = id;
    }

    /**
     * @return String
     */
    @Override
    public String getName() {
        return mName;
    }

    /**
     * @param name String
     */
    @Override
    public void setName(String name) {
        mName = name;
    }

    /**
     * @return String
     */
    public String getType() {
        return mType;
    }

    /**
     * @param type String
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * @return String
     */
    public String getFieldType() {
        return mFieldType;
    }

    /**
     * @param fieldType String
     */
    public void setFieldType(String fieldType) {
        mFieldType = fieldType;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }


    /**
     * @return String
     */
    public String getDisabled() {
        return mDisabled;
    }

    /**
     * @param disabled String
     */
    public void setDisabled(String disabled) {
        mDisabled = disabled;
    }

    /**
     * @return Boolean
     */
    public Boolean getIsInfoField() {
        return mIsInfoField;
    }

    /**
     * @param isInfoField Boolean
     */
    public void setIsInfoField(Boolean isInfoField) {
        mIsInfoField = isInfoField;
    }

    /**
     * @return Boolean
     */
    public Boolean getIsListField() {
        return mIsListField;
    }

    /**
     * @param isListField Boolean
     */
    public void setIsListField(Boolean isListField) {
        mIsListField = isListField;
    }

    /**
     * @return String
     */
    public String getListValues() {
        return mListValues;
    }

    /**
     * @param listValues String
     */
    public void setListValues(String listValues) {
        mListValues = listValues;
    }

    /**
     * @return DataElementComposite
     */
    public DataElementComposite getDataElement() {
        return mDataElement;
    }

    /**
     * @param dataElement DataElementComposite
     */
    public void setDataElement(DataElementComposite dataElement) {
        mDataElement = dataElement;
    }

    /**
     * @return ValueFieldComposite
     */
    public ValueFieldComposite getValueField() {
        return mValueField;
    }

    /**
     * @param valueField ValueFieldComposite
     */
    public void setValueField(ValueFieldComposite valueField) {
        mValueField = valueField;
    }

    /**
     * @return LinkFieldComposite
     */
    public LinkFieldComposite getLinkField() {
        return mLinkField;
    }

    /**
     * @param linkField LinkFieldComposite
     */
    public void setLinkField(LinkFieldComposite linkField) {
        mLinkField = linkField;
    }


    /**
     * @return List<FieldOptionComposite>
     */
    public List<FieldOptionComposite> getFieldOptions() {
        return mFieldOptions;
    }

    /**
     * Save the list of field options
     *
     * @param fieldOptions List<FieldOptionComposite>
     */
    public void setFieldOptions(List<FieldOptionComposite> fieldOptions) {
        mFieldOptions = fieldOptions;
    }

    public List<ElementOption<FieldComposite>> getElementOptions() {
        return elementOptions;
    }

    public void setElementOptions(List<ElementOption<FieldComposite>> elementOptions) {
        this.elementOptions = elementOptions;
    }

    /**
     * Returns the first element option whose type name equals the argument, or ElementOption.none
     * for that name when none matches. Throws IllegalStateException while the element options have
     * not been set.
     */
    public ElementOption<FieldComposite> getOption(String optionTypeName) {
        if (elementOptions == null) {
            throw new IllegalStateException(
                    String.format("<Field %s>: FieldOptions should have been transformed into ElementOptions",
                            getDataRef().toString()));
        }
        for (ElementOption<FieldComposite> option : elementOptions) {
            if (option.getOptionTypeName().equals(optionTypeName)) {
                return option;
            }
        }
        return ElementOption.none(this, optionTypeName);
    }

    /**
     * Inserting at index 0 puts a newly set option before any older one of the same name, so
     * getOption, which returns the first match, sees the newest value. Synchronized, so concurrent
     * setOption calls on one composite run one at a time.
     */
    public synchronized void setOption(String optionTypeName, Object value) {
        if (elementOptions == null) {
            throw new IllegalStateException(
                    String.format("<Field %s>: FieldOptions should have been transformed into ElementOptions",
                            getDataRef().toString()));
        }
        elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
        // The id is printed only when it is non-zero. With id 5 the result is
        // FieldComposite{5,'<ref>'}, and with id 0 it is just FieldComposite{'<ref>'}, where <ref>
        // is the data reference's string form.
        return "FieldComposite{"
                + ((mId.longValue() != 0) ? (mId + ",") : "")
                + "'" + getDataRef().toString() + "'"
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        FieldComposite that = (FieldComposite) o;
        // Equality uses only the parent data element and the name, matching the functional key, so
        // two fields with different ids but the same key are equal. hashCode hashes the same two
        // values to stay consistent with this.
        return Objects.equals(mDataElement, that.mDataElement) &&
                mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDataElement, mName);
    }

    /**
     * Computes the type lazily. A multivalued link field maps to java.util.Vector of DataRef, a
     * single-valued link field maps to DataRef, and otherwise the value field type's qualified
     * name is used. A value field must therefore be set whenever there is no link field.
     */
    public JavaType getJavaType() {
        if (javaType == null) {
            if (mLinkField != null) {
                if (mLinkField.getLinkFieldType().getIsMultivalued()) {
                    javaType = JavaType.fromQualifiedName("java.util.Vector",
                            JavaType.fromQualifiedName("net.pellenor.sys.DataRef"));
                } else {
                    javaType = JavaType.fromQualifiedName("net.pellenor.sys.DataRef");
                }
            } else {
                javaType = new JavaType(mValueField.getValueFieldType().getQualifiedName());
            }
        }
        return javaType;
    }
}
