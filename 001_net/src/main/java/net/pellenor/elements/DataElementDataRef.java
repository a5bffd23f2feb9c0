/*
 * Reference to a DataElement, identified by the pair of its component reference and its name, with
 * fixed module, package and type strings passed to DataRef. The string form comes from
 * DataElementDataRefConverter, so toString and getFunctionalKeyAsString give the same
 * component::name text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class DataElementDataRef extends DataRef implements DataRefWithFunctionalKey {
    private static final String[] functionalKeyFields = new String[]{"component", "name"};
    private DataRef component;

    /**
     * Empty reference with id 0, an empty name and no component.
     */
    public DataElementDataRef() {
        super(0L, "", "elements", "net.pellenor.elements", "DataElement");
    }

    public DataElementDataRef(Long id, String name, DataRef component) {
        super(id, name, "elements", "net.pellenor.elements", "DataElement");
        this.component = component;
    }

    /**
     * Builds a reference with id 0 from the key parts alone.
     */
    public static DataElementDataRef withFunctionalKey(DataRef component, String name) {
        return new DataElementDataRef(0L, name, component);
    }

    public static DataElementDataRef withFunctionalKey(String component_name, String name) {
        return new DataElementDataRef(0L, name, ComponentDataRef.withFunctionalKey(component_name));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new DataElementDataRefConverter().asString(this);
        // Returns an empty string rather than failing when the converter reports an error, for
        // example when the component cannot be formatted.
        if (result.isError()) {
            return "";
        }
        return result.getValue();
    }

    public DataRef getComponent() {
        return component;
    }

    public void setComponent(DataRef component) {
        this.component = component;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
