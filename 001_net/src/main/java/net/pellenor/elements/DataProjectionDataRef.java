/*
 * Identifies one DataProjection by its functional key, which is the owning data element reference
 * plus the projection name, on top of the base DataRef's id and name. The converter turns it to
 * and from the text form dataElement::name, and toString prints that form.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class DataProjectionDataRef extends DataRef implements DataRefWithFunctionalKey {
    /**
     * Field order matches the converter's key text: data element first, then name.
     */
    private static final String[] functionalKeyFields = { "dataElement", "name" };
    private DataRef dataElement;

//---------------------------------------------------
// Construct the DataRef.
//---------------------------------------------------
public DataProjectionDataRef() {
        // Placeholder reference with id 0, an empty name and no data element until setDataElement
        // is called.
        super(0L, "", "elements", "net.pellenor.elements", "DataProjection");
    }

public DataProjectionDataRef(Long id, String name, DataRef dataElement) {
        super(id, name, "elements", "net.pellenor.elements", "DataProjection");
        this.dataElement = dataElement;
    }

//---------------------------------------------------
// Create a functional key for the DataProjection dataRef.
//---------------------------------------------------
public static DataProjectionDataRef withFunctionalKey(DataRef dataElement, String name) {
        // Key-only references carry id 0, so only the data element and the name distinguish them.
        return new DataProjectionDataRef(0L, name, dataElement);
    }

public static DataProjectionDataRef withFunctionalKey(String component_name, String dataElement_name, String name) {
        return new DataProjectionDataRef(0L, name, DataElementDataRef.withFunctionalKey(component_name, dataElement_name));
    }

//---------------------------------------------------
// Overrides for specific functional keys.
//---------------------------------------------------
public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

public String getFunctionalKeyAsString() {
        var result = new DataProjectionDataRefConverter().asString(this);
        // A conversion failure, such as a data element the nested converter cannot format, gives
        // an empty string instead of an exception, so toString does not throw for that reason.
        if(result.isError()) return "";
        return result.getValue();
    }

//---------------------------------------------------
// Accessors for specific data element fields.
//---------------------------------------------------
public DataRef getDataElement() {
        return dataElement;
    }

public void setDataElement(DataRef dataElement) {
        this.dataElement = dataElement;
    }

//---------------------------------------------------
// Return the functional key as a string for debugging.
//---------------------------------------------------
public String toString() {
        return getFunctionalKeyAsString();
    }

}
