/*
 * Identifies a data child by a functional key of owning data-element reference, child component
 * and child element, on top of the id and name kept by DataRef. Every constructor passes the same
 * fixed module, package and type strings to the superclass. The key's text form comes from
 * DataChildDataRefConverter and also serves as toString, which is what DataChildCompositeFinder
 * compares when matching.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class DataChildDataRef extends DataRef implements DataRefWithFunctionalKey {

    /**
     * Names the key fields in key order, matching the converter's
     * "dataElement::childComponent::childElement" layout.
     */
    private static final String[] functionalKeyFields = {
            "dataElement",
            "childComponent",
            "childElement"};

    private DataRef dataElement;

    private String childComponent;

    private String childElement;

    /**
     * Leaves the data element and both child strings null until setters fill them, as
     * DataChildDataRefXmlReader does.
     */
    public DataChildDataRef() {
        super(
                Long.valueOf(0L),
                "",
                "elements",
                "net.pellenor.elements",
                "DataChild");
    }

    public DataChildDataRef(
            Long id,
            String name,
            DataRef dataElement,
            String childComponent,
            String childElement) {

        super(
                id,
                name,
                "elements",
                "net.pellenor.elements",
                "DataChild");

        this.dataElement = dataElement;
        this.childComponent = childComponent;
        this.childElement = childElement;
    }

    /**
     * A key-only reference with id zero and an empty name.
     */
    public static DataChildDataRef withFunctionalKey(DataRef dataElement, String childComponent, String childElement) {
        return new DataChildDataRef(
                Long.valueOf(0L),
                "",
                dataElement,
                childComponent,
                childElement);
    }

    /**
     * Builds the data element reference from the component and data element names first, then
     * wraps it.
     */
    public static DataChildDataRef withFunctionalKey(String component_name, String dataElement_name, String childComponent, String childElement) {
        return new DataChildDataRef(
                Long.valueOf(0L),
                "",
                DataElementDataRef.withFunctionalKey(component_name, dataElement_name),
                childComponent,
                childElement);
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new DataChildDataRefConverter().asString(this);
        // A failed conversion yields an empty string instead of an exception, so toString never
        // throws on a formatting error.
        if (result.isError()) {
            return "";
        }

        return result.getValue();
    }

    public DataRef getDataElement() {
        return this.dataElement;
    }

    public String getChildComponent() {
        return this.childComponent;
    }

    public String getChildElement() {
        return this.childElement;
    }

    public void setDataElement(DataRef dataElement) {
        this.dataElement = dataElement;
    }

    public void setChildComponent(String childComponent) {
        this.childComponent = childComponent;
    }

    public void setChildElement(String childElement) {
        this.childElement = childElement;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
