/*
 * Identifies a data element connector by its functional key, which is the owning connector's data
 * ref plus the connector's own name. The generic DataRef fields are fixed to the elements package
 * and the DataElementConnector type. The static factories build refs with id 0, either from a
 * connector ref or from component and connector names. toString renders the key through the
 * converter, so comparing strings elsewhere compares keys.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class DataElementConnectorDataRef extends DataRef implements DataRefWithFunctionalKey{
    /**
     * The field order matches the connector::name string form.
     */
    private static final String[] functionalKeyFields = new String[]{"connector", "name"};
    private DataRef connector;

    public DataElementConnectorDataRef() {
        // The no-argument form leaves connector null until setConnector is called.
        super(Long.valueOf(0L), "", "elements", "net.pellenor.elements", "DataElementConnector");
    }

    public DataElementConnectorDataRef(Long id, String name, DataRef connector){
        super(id, name, "elements", "net.pellenor.elements", "DataElementConnector");
        this.connector = connector;
    }

    public static DataElementConnectorDataRef withFunctionalKey(DataRef connector, String name) {
        return new DataElementConnectorDataRef(Long.valueOf(0L), name, connector);
    }

    public static DataElementConnectorDataRef withFunctionalKey(String component_name, String connector_name, String name) {
        // The connector ref is built from its own functional key before being wrapped.
        return new DataElementConnectorDataRef(Long.valueOf(0L), name, ConnectorDataRef.withFunctionalKey(component_name, connector_name));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString(){
        Result<String> result = new DataElementConnectorDataRefConverter().asString(this);
        // A conversion error becomes an empty string, so toString does not pass on the converter's
        // failure.
        if(result.isError()){
            return "";
        }
        return result.getValue();
    }

    public DataRef getConnector() {
        return connector;
    }

    public void setConnector(DataRef connector) {
        this.connector = connector;
    }

    @Override
    public String toString(){
        return getFunctionalKeyAsString();
    }
}
