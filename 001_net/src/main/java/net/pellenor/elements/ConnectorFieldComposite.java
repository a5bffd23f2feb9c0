/*
 * Holds a connector field in mutable form: string columns, an id, and links to its data element,
 * data command, value field and link field. Its identity is the data command plus the name. That
 * pair builds the data ref and drives equals and hashCode, and the id takes no part in equality.
 * getJavaType works out the field's Java type from the link field or the value field once and
 * caches it. The cache is transient, so it is worked out again after deserialization.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;
import net.pellenor.valuetype.JavaType;

public class ConnectorFieldComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    // Table fields
    private Long mId;
    private String mName;

    private String mType;

    private String mFieldType;
    private String mDescription;
    private String mDisabled;
    private String mListValues;
    private String mValueListTag;

    // Data model relationships
    private DataElementComposite mDataElement;
    private DataCommandComposite mDataCommand;
    private ValueFieldComposite mValueField;
    private LinkFieldComposite mLinkField;

    /**
     * Cache for getJavaType; being transient, it is not serialized.
     */
    private transient JavaType javaType;

    /**
     * Every string field starts empty and the id starts at 0, while all four relationships start
     * as null.
     */
    public ConnectorFieldComposite() {
        super();
        mId = Long.valueOf(0);
        mName = "";
        mType = "";
        mFieldType = "";
        mDescription = "";
        mDisabled = "";
        mListValues = "";
        mValueListTag = "";
    }

    @Override
    public ConnectorFieldDataRef getDataRef() {
        // A new ref is built on every call from the id, the name and the data command's ref,
        // falling back to EMPTY_DATA_REF when no data command is set.
        return new ConnectorFieldDataRef(mId, mName, (mDataCommand == null ? NullDataRef.EMPTY_DATA_REF : mDataCommand.getDataRef()));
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

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getFieldType() {
        return mFieldType;
    }

    public void setFieldType(String fieldType) {
        mFieldType = fieldType;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDisabled() {
        return mDisabled;
    }

    public void setDisabled(String disabled) {
        mDisabled = disabled;
    }

    public String getListValues() {
        return mListValues;
    }

    public void setListValues(String listValues) {
        mListValues = listValues;
    }

    public String getValueListTag() {
        return mValueListTag;
    }

    public void setValueListTag(String valueListTag) {
        mValueListTag = valueListTag;
    }

    public DataElementComposite getDataElement() {
        return mDataElement;
    }

    public void setDataElement(DataElementComposite dataElement) {
        mDataElement = dataElement;
    }

    public DataCommandComposite getDataCommand() {
        return mDataCommand;
    }

    public void setDataCommand(DataCommandComposite dataCommand) {
        mDataCommand = dataCommand;
    }

    public ValueFieldComposite getValueField() {
        return mValueField;
    }

    public void setValueField(ValueFieldComposite valueField) {
        mValueField = valueField;
    }

    public LinkFieldComposite getLinkField() {
        return mLinkField;
    }

    public void setLinkField(LinkFieldComposite linkField) {
        mLinkField = linkField;
    }

    @Override
    public String toString() {
        // The id is shown only when it is non-zero: id 7 gives
        // "ConnectorFieldComposite{7,'<ref>'}", while id 0 gives
        // "ConnectorFieldComposite{'<ref>'}". A null id throws when it is unboxed for the
        // comparison.
        return "ConnectorFieldComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'" + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConnectorFieldComposite that = (ConnectorFieldComposite) o;
        // Only the data command, compared with its own equals, and the name count here; the id,
        // the strings and the other relationships are ignored.
        return Objects.equals(mDataCommand, that.mDataCommand) && Objects.equals(mName, that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDataCommand, mName);
    }

    /*
     * Enrichment fields
     */

    public JavaType getJavaType() {
        // Once the type is set it is reused, so later changes to the link field or value field do
        // not change it. With neither a link field nor a value field, the value-field branch
        // throws a NullPointerException.
        if (javaType == null) {
            // A link field takes precedence over a value field. Without a link field, a value
            // field is required. A multivalued link gives java.util.Vector of
            // net.pellenor.sys.DataRef.
            if (mLinkField != null) {
                // Linked fields
                if (mLinkField.getLinkFieldType().getIsMultivalued()) {
                    // Multi-valued links are held as collections of DataRefs
                    javaType = JavaType.fromQualifiedName("java.util.Vector",
                            JavaType.fromQualifiedName("net.pellenor.sys.DataRef"));
                }
                else {
                    // Otherwise, the link is a DataRef
                    javaType = JavaType.fromQualifiedName("net.pellenor.sys.DataRef");
                }
            } else {
                // Value fields are simple types, such as Long, String, etc.
                javaType = new JavaType(mValueField.getValueFieldType().getQualifiedName());
            }
        }
        return javaType;
    }
}
