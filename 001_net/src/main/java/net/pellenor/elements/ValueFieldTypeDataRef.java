/*
 * Identifies a ValueFieldType by its functional key, the owning component's ref plus the value
 * field type name, with the id kept as well. The string form comes from
 * ValueFieldTypeDataRefConverter, and toString returns that key, so comparisons elsewhere that use
 * toString match on component and name alone.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ValueFieldTypeDataRef extends DataRef implements DataRefWithFunctionalKey {
    /**
     * Names the key parts in the order they appear in the string form: component first, then name.
     */
    private static final String[] functionalKeyFields = { "component", "name" };

    private DataRef component;

    public ValueFieldTypeDataRef() {
        // Starts with id 0 and an empty name; the component stays null until setComponent is
        // called.
        super(0l, "", "elements", "net.pellenor.elements", "ValueFieldType");
    }

    public ValueFieldTypeDataRef(final Long id, final String name, final DataRef component) {
        super(id, name, "elements", "net.pellenor.elements", "ValueFieldType");
        this.component = component;
    }


    public static ValueFieldTypeDataRef withFunctionalKey(final DataRef component, final String name)
    {
        // Functional-key refs use id 0 because only component and name identify the value field
        // type.
        return new ValueFieldTypeDataRef(0l, name, component);
    }

    public static ValueFieldTypeDataRef withFunctionalKey(final String component_name, final String name)
    {
        // Builds the component ref from its name through the component ref's own functional-key
        // factory.
        return new ValueFieldTypeDataRef(0l, name, ComponentDataRef.withFunctionalKey(component_name));
    }

    @Override
    public String[] getFunctionalKeyFields() { return functionalKeyFields; }


    @Override
    public String getFunctionalKeyAsString() {
        // A formatting failure, for example when the component ref cannot be turned into a string,
        // yields an empty string instead of an exception.
        Result<String> result = (new ValueFieldTypeDataRefConverter()).asString(this);
        if (result.isError()) { return ""; }
        return result.getValue();
    }


    public DataRef getComponent() {
        return component;
    }

    public void setComponent(final DataRef component) {
        this.component = component;
    }


    @Override
    public String toString() {
        return getFunctionalKeyAsString();
    }
}
