/*
 * Identifies a DataWaterfall by its functional key, the data element reference plus the name; the
 * id is left at zero when built from a key. Its text comes from DataWaterfallDataRefConverter, so
 * toString and getFunctionalKeyAsString both give the data element's key, then "::", then the
 * name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/*
 * DataWaterfallDataRef is a special-purpose DataRef including "dataElement" as a functional key.
 */
public class DataWaterfallDataRef extends DataRef  implements DataRefWithFunctionalKey {

    private static final String[] functionalKeyFields = { "dataElement", "name" };

    private DataRef dataElement;


    public DataWaterfallDataRef() {
        // The default instance has id 0, an empty name and no data element until setDataElement is
        // called.
        super(Long.valueOf(0L), "", "elements","net.pellenor.elements", "DataWaterfall");
    }

    public DataWaterfallDataRef(Long id, String name, DataRef dataElement) {
        super(id, name, "elements", "net.pellenor.elements", "DataWaterfall");
        this.dataElement = dataElement;
    }

    public static DataWaterfallDataRef withFunctionalKey(DataRef dataElement, String name) {
        return new DataWaterfallDataRef(Long.valueOf(0L),  name, dataElement);
    }

    /**
     * Builds the data element reference from its component and data element names first.
     */
    public static DataWaterfallDataRef withFunctionalKey(String component_name, String dataElement_name, String name) {
        return new DataWaterfallDataRef(Long.valueOf(0L),  name,
                DataElementDataRef.withFunctionalKey(component_name, dataElement_name));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new DataWaterfallDataRefConverter().asString(this);
        // A conversion error yields an empty string, so toString does not throw but can print
        // nothing.
        if (result.isError()) { return ""; }
        return result.getValue();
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
