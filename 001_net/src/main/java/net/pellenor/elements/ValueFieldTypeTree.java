/*
 * Holds the serializable, flat form of a ValueFieldType: scalar fields plus the owning component
 * as a data ref rather than an object. Every field starts with a non-null default (id 0, empty
 * strings, FALSE, a blank DataRef), so a tree built with the no-argument constructor and never set
 * can still be converted. Its identity is derived from id, name and component each time getDataRef
 * is called.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ValueFieldTypeTree implements TreeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Id 0 is the default for trees not yet stored; toString leaves the id out when it is 0.
     */
    private Long mId = new Long(0);
    private String mName = "";
    private String mFullType = "";
    /**
     * Holds a reference to the component, not the component itself; the tree-to-composite mapper
     * resolves it through the mapping context.
     */
    private DataRef mComponent = new DataRef();
    private String mValueClass = "";
    private String mDisplayType = "";
    private String mStorageType = "";
    private String mDescription = "";
    private String mValidator = "";
    private String mConverter = "";
    private String mPresenter = "";
    /**
     * Boxed Boolean defaults to FALSE; a setter call can still store null.
     */
    private Boolean mCustomTransportClass = Boolean.FALSE;


    public ValueFieldTypeTree() { }

    @Override
    public ValueFieldTypeDataRef getDataRef() { return new ValueFieldTypeDataRef(mId, mName, mComponent); }


    public Long getId() {
        return mId;
    }

    public void setId(final Long id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        this.mName = name;
    }

    public String getFullType() {
        return mFullType;
    }

    /**
     * The full type also serves as a second lookup key: the tree-to-composite mapper registers the
     * composite under component plus full type.
     */
    public void setFullType(final String full_type) {
        this.mFullType = full_type;
    }

    public DataRef getComponent() {
        return this.mComponent;
    }

    public void setComponent(final DataRef component) {
        this.mComponent = component;
    }

    public String getValueClass() {
        return mValueClass;
    }

    public void setValueClass(final String value_class) {
        this.mValueClass = value_class;
    }

    public String getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(final String display_type) {
        this.mDisplayType = display_type;
    }

    public String getStorageType() {
        return mStorageType;
    }

    public void setStorageType(final String storage_type) {
        this.mStorageType = storage_type;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(final String description) {
        this.mDescription = description;
    }

    public String getValidator() {
        return mValidator;
    }

    public void setValidator(final String validator) {
        this.mValidator = validator;
    }

    public String getConverter() {
        return mConverter;
    }

    public void setConverter(final String converter) {
        this.mConverter = converter;
    }

    public String getPresenter() {
        return mPresenter;
    }

    public void setPresenter(final String presenter) {
        this.mPresenter = presenter;
    }

    public Boolean getCustomTransportClass() {
        return mCustomTransportClass;
    }

    public void setCustomTransportClass(final Boolean custom_transport_class) {
        this.mCustomTransportClass = custom_transport_class;
    }

    @Override
    public String toString() {
        // Example: id 5 with key "c::n" prints ValueFieldTypeTree{5,'c::n'}; with id 0 it prints
        // ValueFieldTypeTree{'c::n'}.
        return "ValueFieldTypeTree{"
                + ((mId != 0) ? mId + "," : "")
                + "'" + getDataRef().toString() + "'"
                + '}';
    }
}
