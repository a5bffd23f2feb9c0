/*
 * Data ref for element types whose functional key is the pair component and name. The matching
 * converter renders it as component::name, so component "ui" and name "Button" give "ui::Button".
 * Both constructors pass the same fixed kind strings to the superclass.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ElementTypeDataRef extends DataRef implements DataRefWithFunctionalKey {
    private static final String[] functionalKeyFields = new String[] {"component", "name"};
    private String component;

    public ElementTypeDataRef() {
        super(Long.valueOf(0L), "", "elements", "net.pellenor.elements", "ElementType");
    }

    public ElementTypeDataRef(Long id, String name, String component) {
        super(id, name, "elements", "net.pellenor.elements", "ElementType");
        this.component = component;
    }


    public static ElementTypeDataRef withFunctionalKey(String component, String name) {
        // Builds a ref from the key alone, with id 0.
        return new ElementTypeDataRef(0L, name, component);
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> keyResult = new ElementTypeDataRefConverter().asString(this);
        // A formatting error yields an empty key instead of an exception, and toString relies on
        // that.
        if (keyResult.isError()) {
            return "";
        }
        return keyResult.getValue();
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }

}
