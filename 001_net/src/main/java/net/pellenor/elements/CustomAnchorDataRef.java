/*
 * Data ref for a custom anchor: the superclass receives the id, the name and fixed type
 * coordinates, and this class adds the parent expander ref. The functional key is the expander
 * plus the name. Its string form, built by CustomAnchorDataRefConverter, is also what toString
 * returns, and lookups compare refs by that text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class CustomAnchorDataRef extends DataRef implements DataRefWithFunctionalKey {

    private final static String[] functionalKeyFields = {"expander", "name"};

    private DataRef expander;

    public CustomAnchorDataRef() {
        // The default ref has id 0 and no expander ref until setExpander is called.
        super(Long.valueOf(0), "", "solraTia", "net.pellenor.elements", "CustomAnchor");
    }

    public CustomAnchorDataRef(Long id, String name, DataRef expander) {
        super(id, name, "solraTia", "net.pellenor.elements", "CustomAnchor");
        this.expander = expander;
    }

    public static CustomAnchorDataRef withFunctionalKey(DataRef _expander, String _name) {
        // Functional-key refs carry id 0, so their identity comes from the expander and the name
        // alone.
        return new CustomAnchorDataRef(Long.valueOf(0), _name, _expander);
    }

    public static CustomAnchorDataRef withFunctionalKey(String expander_name, String expander_packageName, String _name) {
        // The expander ref is built from its own functional key, its name and its package name.
        return new CustomAnchorDataRef(Long.valueOf(0), _name, ExpanderDataRef.withFunctionalKey(expander_name, expander_packageName));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new CustomAnchorDataRefConverter().asString(this);
        // A conversion error gives an empty string instead of passing the error message on.
        if (result.isError()) {
            return "";
        } else {
            return result.getValue();
        }
    }

    public DataRef getExpander() {
        return expander;
    }

    public void setExpander(DataRef expander) {
        this.expander = expander;
    }

    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }

}
