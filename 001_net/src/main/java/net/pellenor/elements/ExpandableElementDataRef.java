/*
 * A DataRef for expandable elements whose functional key is the pair of component and name. Its
 * key text comes from ExpandableElementDataRefConverter as "component::name", and toString returns
 * that same text.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ExpandableElementDataRef
    extends DataRef
    implements DataRefWithFunctionalKey
{
    /**
     * The order matches the key text the converter builds: component first, then name.
     */
    private static final String[] functionalKeyFields = new String[]{"component",
            "name"};

    private String component;

    public ExpandableElementDataRef() {
        super(new Long(0), "", "solraTia", "net.pellenor.elements", "ExpandableElement");
    }

    public ExpandableElementDataRef(Long id, String name, String component) {
        super(id, name, "solraTia", "net.pellenor.elements", "ExpandableElement");
        // dataRef fields
        this.component = component;
    }

    public static ExpandableElementDataRef withFunctionalKey(String component, String name) {
        // The id is 0, so the reference is carried by component and name alone.
        return new ExpandableElementDataRef(0L, name, component);
    }

    @Override
    public String[] getFunctionalKeyFields() { return functionalKeyFields; }
    
    @Override
    public String getFunctionalKeyAsString() {
        Result<String> result = new ExpandableElementDataRefConverter().asString(this);
        // A conversion error gives an empty string, so toString returns "" instead of failing on a
        // formatting problem.
        if (result.isError()) { return ""; }
        return result.getValue();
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
