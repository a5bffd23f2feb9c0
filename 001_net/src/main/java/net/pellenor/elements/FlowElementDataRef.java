/*
 * Identifies a flow element by a functional key made of its owning component plus its name. The
 * base DataRef keeps the id and name with fixed module, package and type labels. The key's text
 * form comes from FlowElementDataRefConverter and is also what toString returns, which the finder
 * compares to match elements.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class FlowElementDataRef extends DataRef implements DataRefWithFunctionalKey {

    /**
     * Key fields in order: component first, then name.
     */
    private static final String[] functionalKeyFields = new String[]{"component", "name"};

    private DataRef component;

    /**
     * Leaves the component null and the id at 0.
     */
    public FlowElementDataRef() {
        super(Long.valueOf(0), "", "elements", "net.pellenor.elements", "FlowElement");
    }

    public FlowElementDataRef(Long id, String name, DataRef component) {
        super(id, name, "elements", "net.pellenor.elements", "FlowElement");
        this.component = component;
    }

    public static FlowElementDataRef withFunctionalKey(DataRef component, String name) {
        return new FlowElementDataRef(Long.valueOf(0), name, component);
    }

    /**
     * Builds the component ref from its name alone, also with id 0.
     */
    public static FlowElementDataRef withFunctionalKey(String component_name, String name) {
        return new FlowElementDataRef(Long.valueOf(0), name,
                                      ComponentDataRef.withFunctionalKey(component_name));
    }

    @Override
    public String[] getFunctionalKeyFields() {
        return functionalKeyFields;
    }

    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = (new FlowElementDataRefConverter()).asString(this);
        // A conversion error yields an empty string, so toString does not throw here, but two
        // failing refs print alike.
        if (result.isError()) return "";
        else return result.getValue();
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
