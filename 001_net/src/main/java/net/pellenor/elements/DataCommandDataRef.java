/*
 * Identifies a data command by its functional key, which is its data element reference plus its
 * name, and renders that key through DataCommandDataRefConverter. Domain, package and type strings
 * are fixed, so every instance names the DataCommand type in the elements package.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class DataCommandDataRef extends DataRef implements DataRefWithFunctionalKey {
    /**
     * These are the fields making up the functional key, in the order the key string joins them.
     */
    private static final String[] functionalKeyFields = {"dataElement", "name"};
    private DataRef dataElement;

    public DataCommandDataRef() {
        super(0l, "", "elements", "net.pellenor.elements", "DataCommand");
    }

    public DataCommandDataRef(Long id, String name, DataRef dataElement) {
        super(id, name, "elements", "net.pellenor.elements", "DataCommand");
        this.dataElement = dataElement;
    }

    /**
     * Key-only references carry id 0.
     */
    public static DataCommandDataRef withFunctionalKey(DataRef dataElement, String name) {
        return new DataCommandDataRef(0l, name, dataElement);
    }

    /**
     * Builds the data element reference from the component and data element names, then nests it
     * in the new reference.
     */
    public static DataCommandDataRef withFunctionalKey(String component_name, String dataElement_name, String name) {
        return new DataCommandDataRef(0l, name, DataElementDataRef.withFunctionalKey(component_name, dataElement_name));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new DataCommandDataRefConverter().asString(this);
        // A key that cannot be formatted yields an empty string instead of an error, and toString
        // inherits this.
        if (result.isError()) {
            return "";
        } else {
            return result.getValue();
        }
    }


    public DataRef getDataElement() {
        return dataElement;
    }

    public void setDataElement(DataRef dataElement) {
        this.dataElement = dataElement;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
