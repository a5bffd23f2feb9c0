/*
 * Identifies a Field by its functional key, which is the parent data element reference plus the
 * field name. This sits on top of the base reference's id, name and fixed elements/Field type
 * values. Its string form is the converter's "dataElement::name" text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * A DataRef for a Field element
 */
public class FieldDataRef extends DataRef implements DataRefWithFunctionalKey {

    private static final String[] functionalKeyFields = {
            "dataElement",
            "name"
    };

    private DataRef dataElement;

    public FieldDataRef() {
        super(Long.valueOf(0), "", "elements",  "net.pellenor.elements",  "Field");
    }

    public FieldDataRef(Long id, String name, DataRef dataElement) {
        super(id, name, "elements",  "net.pellenor.elements",  "Field");
        this.dataElement = dataElement;
    }

    /**
     * These key-only factories set the id to 0, so references built this way are distinguished by
     * data element and name alone.
     */
    public static FieldDataRef withFunctionalKey(DataRef dataElement, String name) {
        return new FieldDataRef(Long.valueOf(0), name, dataElement);
    }

    public static FieldDataRef withFunctionalKey(String component_name, String dataElement_name, String name) {
        return new FieldDataRef(Long.valueOf(0), name, DataElementDataRef.withFunctionalKey(component_name, dataElement_name));
    }

    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        // A conversion error yields an empty string instead of an exception, so toString gives an
        // empty string rather than failing when the data element cannot be formatted.
        Result<String> result = new FieldDataRefConverter().asString(this);
        if (result.isError()) {
            return "";
        }
        return result.getValue();
    }

    public DataRef getDataElement() {
        return dataElement;
    }

    public void setDataElement(DataRef dataElement) {
        this.dataElement = dataElement;
    }

    public String toString() {
        return getFunctionalKeyAsString();
    }
}
