/*
 * Reference to a data state. It holds the generic DataRef parts with the fixed type DataState in
 * module elements, plus a ref to the owning data element. Its string form is the functional key as
 * DataStateDataRefConverter writes it.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class DataStateDataRef extends DataRef implements DataRefWithFunctionalKey {

    /**
     * Fields that make up the functional key, parent first; the id is not among them.
     */
    private static final String[] functionalKeyFields = {
        "dataElement",
        "name",
    };

    private DataRef dataElement;

    public DataStateDataRef() {
        // Blank ref with id 0, an empty name and no data element.
        super(Long.valueOf(0L), "",
            "elements",
            "net.pellenor.elements",
            "DataState");
    }

    public DataStateDataRef(Long pId, String pName, DataRef dataElement) {
        super(pId, pName,
            "elements",
            "net.pellenor.elements",
            "DataState");

        this.dataElement = dataElement;
    }

    public static DataStateDataRef withFunctionalKey(DataRef dataElement, String name) {
        // Functional-key refs carry id 0, since only the data element and the name identify them.
        return new DataStateDataRef(Long.valueOf(0L), name, dataElement);
    }

    /**
     * Builds the parent data element ref from the component and data element names, then pairs it
     * with the state's name and id 0.
     */
    public static DataStateDataRef withFunctionalKey(String component_name, String dataElement_name, String name) {
        return new DataStateDataRef(Long.valueOf(0L), name,
            DataElementDataRef.withFunctionalKey(
                component_name,
                dataElement_name));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    /**
     * When conversion reports an error, the key is an empty string, and toString then returns that
     * empty string too.
     */
    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result =
            new DataStateDataRefConverter()
                .asString(this);

        if (result.isError()) {
            return "";
        }
        return result.getValue();
    }

    public DataRef getDataElement() {
        return dataElement;
    }

    public void setDataElement(DataRef pDataElement) {
        this.dataElement = pDataElement;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
