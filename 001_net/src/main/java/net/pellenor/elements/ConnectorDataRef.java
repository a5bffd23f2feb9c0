/*
 * Identifies a Connector by its component reference plus its name rather than by id. The fixed
 * "elements", package and "Connector" arguments passed to the superclass tag every instance as a
 * Connector reference. Both the string key and toString come from ConnectorDataRefConverter, in
 * the form "component::name".
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * Data reference for Connector.
 *
 * The functional key of a Connector is a combination of its component and name
 * @see ConnectorDataRefConverter
 */
public class ConnectorDataRef extends DataRef implements DataRefWithFunctionalKey {
    /**
     * The order here matches the printed key, component first and then name.
     */
    private static final String[] functionalKeyFields = new String[]{"component", "name"};

    // Row fields
    private DataRef component;

    public ConnectorDataRef() {
        // Leaves id 0, an empty name and a null component; callers such as the XML reader fill
        // these in afterwards with setters.
        super(Long.valueOf(0), "", "elements", "net.pellenor.elements", "Connector");
    }

    public ConnectorDataRef(Long id, String name, DataRef component) {
        super(id, name, "elements", "net.pellenor.elements", "Connector");
        this.component = component;
    }

    /**
     * Only the functional key is known here, so the id is set to 0.
     */
    public static ConnectorDataRef withFunctionalKey(DataRef component, String name) {
        return new ConnectorDataRef(Long.valueOf(0), name, component
        );
    }

    /**
     * Builds the component reference from the component's name alone, through ComponentDataRef's
     * own functional-key factory.
     */
    public static ConnectorDataRef withFunctionalKey(String component_name, String name) {
        return new ConnectorDataRef(Long.valueOf(0), name,
                ComponentDataRef.withFunctionalKey(component_name));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        // Any conversion error, including a component that cannot be formatted, is turned into an
        // empty string, so neither this method nor toString throws on it.
        Result<String> result = new ConnectorDataRefConverter().asString(this);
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
