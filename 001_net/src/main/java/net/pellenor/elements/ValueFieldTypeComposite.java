/*
 * Describes a value type and derives Java class names from its string settings. A type counts as
 * builtin when it has no component. Builtin types get a converter or validator class only when one
 * is named explicitly, while component types fall back to the value class name plus a suffix. The
 * storage type text, matched without regard to case, selects both the storage Java class and the
 * converter interface. equals and hashCode use only component and name, not the id or other
 * settings.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;
import java.util.stream.Stream;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;
import net.pellenor.valuetype.JavaClassName;

public class ValueFieldTypeComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId;
    private String mName;
    private String mFullType;
    private String mValueClass;
    private String mDisplayType;
    private String mStorageType;
    private String mDescription;
    private String mValidator;
    private String mConverter;
    private String mPresenter;
    private Boolean mCustomTransportClass;
    /**
     * Left null by the constructor, so a new instance is builtin until setComponent is called.
     */
    private ComponentComposite mComponent;

    public ValueFieldTypeComposite() {
        mId = new Long(0L);
        mName = "";
        mFullType = "";
        mValueClass = "";
        mDisplayType = "";
        mStorageType = "";
        mDescription = "";
        mValidator = "";
        mConverter = "";
        mPresenter = "";
        mCustomTransportClass = Boolean.FALSE;
    }

    @Override
    public ValueFieldTypeDataRef getDataRef() {
        // A builtin type has no component, so the reference carries the empty reference in that
        // slot.
        return new ValueFieldTypeDataRef(this.mId, this.mName, this.mComponent == null ? NullDataRef.EMPTY_DATA_REF : this.mComponent.getDataRef());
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

    public String getFullType() {
        return mFullType;
    }

    public void setFullType(String fullType) {
        mFullType = fullType;
    }

    public String getValueClass() {
        return mValueClass;
    }

    public void setValueClass(String valueClass) {
        mValueClass = valueClass;
    }

    public String getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(String displayType) {
        mDisplayType = displayType;
    }

    public String getStorageType() {
        return mStorageType;
    }

    public void setStorageType(String storageType) {
        mStorageType = storageType;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getValidator() {
        return mValidator;
    }

    public void setValidator(String validator) {
        mValidator = validator;
    }

    public String getConverter() {
        return mConverter;
    }

    public void setConverter(String converter) {
        mConverter = converter;
    }

    public String getPresenter() {
        return mPresenter;
    }

    public void setPresenter(String presenter) {
        mPresenter = presenter;
    }

    public Boolean getCustomTransportClass() {
        return mCustomTransportClass;
    }

    public void setCustomTransportClass(Boolean customTransportClass) {
        mCustomTransportClass = customTransportClass;
    }

    public ComponentComposite getComponent() {
        return mComponent;
    }

    public void setComponent(ComponentComposite component) {
        mComponent = component;
    }

    @Override
    public String toString() {
        // The id prefix appears only for a nonzero id, as in ValueFieldTree.toString.
        return "ValueFieldTypeComposite{" +
                ((this.mId != 0L) ? this.mId + "," : "") +
                "'" + this.getDataRef().toString() + "'" +
                '}';
    } // end to string

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ValueFieldTypeComposite that = (ValueFieldTypeComposite) o;
        // Two types with the same name and component are equal even with different ids or class
        // settings. Two builtin types compare by name alone, since both components are null.
        return Objects.equals(this.mComponent, that.mComponent) && this.mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects get equal hashes.
        return Objects.hash(mComponent, mName);
    }

    public JavaClassName getQualifiedName() {
        return new JavaClassName(this.mValueClass);
    }

    public boolean requiresImport() {
        // Any class outside the java.lang. prefix needs an import: "java.util.Date" gives true,
        // "java.lang.Long" gives false.
        return !this.mValueClass.startsWith("java.lang.");
    } //end of requires import

    public boolean isBuiltin() {
        return this.mComponent == null;
    }  //end of is builtin

    public boolean isStringLike() {
        return this.mValueClass.equals("java.lang.String");
    } // end of is string like

    public boolean isNumberLike() {
        String[] numberLike = new String[]{"java.lang.Short", "java.lang.Double", "java.lang.Integer", "java.lang.Long"};
        // Exact match against these four wrapper classes only, so "java.math.BigDecimal" or
        // "java.lang.Float" give false.
        return (Stream.of(numberLike).anyMatch(numberType -> numberType.equals(this.mValueClass)));
    } //end of is number like

    public boolean hasConverter() {
        // True for every component type; a builtin type qualifies only with an explicit converter
        // name. This pairs with getConverterClass, which returns null exactly when this method
        // returns false.
        return !isBuiltin() || !this.mConverter.isEmpty();
    }//end of has converter

    public JavaClassName getConverterClass() {
        // An explicit converter wins over the derived name. A component type with value class
        // "a.b.Money" and no converter gives "a.b.MoneyConverter".
        if (!this.mConverter.isEmpty()) {
            return new JavaClassName(this.mConverter);
        } else if (isBuiltin()) {
            return null;
        }
        return new JavaClassName(this.mValueClass + "Converter");
    }//end of getConverter class

    public JavaClassName getConverterInterface() {
        // The storage type is lowercased first, so "Long" and "LONG" both select ILongConverter.
        // Unlisted types, including string and byte[], fall to the generic IConverter.
        switch (this.mStorageType.toLowerCase()) {
            case "short":
                return new JavaClassName("net.pellenor.validation.IShortConverter");
            case "integer":
                return new JavaClassName("net.pellenor.validation.IIntegerConverter");
            case "long":
                return new JavaClassName("net.pellenor.validation.ILongConverter");
            case "double":
                return new JavaClassName("net.pellenor.validation.IDoubleConverter");
            case "date":
                return new JavaClassName("net.pellenor.validation.IDateConverter");
            case "boolean":
                return new JavaClassName("net.pellenor.validation.IBooleanConverter");
            case "bigdecimal":
                return new JavaClassName("net.pellenor.validation.IBigDecimalConverter");
            default:
                return new JavaClassName("net.pellenor.validation.IConverter");
        } // end of switch
    } //end of get Converter interface

    public JavaClassName getStorageTypeClass() {
        // Known names map to their Java classes regardless of case. Any other text is returned as
        // given, in its original case, so "a.b.Custom" stays "a.b.Custom".
        switch (this.mStorageType.toLowerCase()) {
            case "integer":
                return new JavaClassName("java.lang.Integer");
            case "double":
                return new JavaClassName("java.lang.Double");
            case "short":
                return new JavaClassName("java.lang.Short");
            case "long":
                return new JavaClassName("java.lang.Long");
            case "boolean":
                return new JavaClassName("java.lang.Boolean");
            case "bigdecimal":
                return new JavaClassName("java.math.BigDecimal");
            case "date":
                return new JavaClassName("java.util.Date");
            case "byte[]":
                return new JavaClassName("java.lang.byte[]");
            case "string":
                return new JavaClassName("java.lang.String");
            default:
                return new JavaClassName(this.mStorageType);
        } // end of switch
    } // end of get storage type class

    public boolean hasValidator() {
        // Same rule as hasConverter. It pairs with getValidatorClass, which returns null exactly
        // when this method returns false.
        return !isBuiltin() || !this.mValidator.isEmpty();
    } //end of has validator

    public JavaClassName getValidatorClass() {
        if (!this.mValidator.isEmpty()) {
            return new JavaClassName(this.mValidator);
        } else if (isBuiltin()) {
            return null;
        }
        // Derived the same way as the converter class: "a.b.Money" gives "a.b.MoneyValidator".
        return new JavaClassName(this.mValueClass + "Validator");
    } // end of get validator class

} // end of class
