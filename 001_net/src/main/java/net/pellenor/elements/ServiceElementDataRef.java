/*
 * Identifies a service element by its functional key, owning component plus name, alongside the id
 * and the fixed domain, package and type strings passed to DataRef. Its string form comes from
 * ServiceElementDataRefConverter. Because of that, toString, the string comparisons in
 * ServiceElementCompositeFinder and parsing all share the "component::name" format.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ServiceElementDataRef extends DataRef implements DataRefWithFunctionalKey
{
    /**
     * Names the two key fields in the order they appear in the string form.
     */
    private static final String[] functionalKeyFields = new String[]{"component", "name"};

    private DataRef component;

    public ServiceElementDataRef()
    {
        // Id 0 and empty name; the component stays null until setComponent is called.
        super(0L, "", "elements", "net.pellenor.elements", "ServiceElement");
    }

    public ServiceElementDataRef(Long id, String name, DataRef component)
    {
        super(id, name, "elements", "net.pellenor.elements", "ServiceElement");
        this.component = component;
    }

    //------------------------------------------------------------------------------------------------------------------
    public static ServiceElementDataRef withFunctionalKey(DataRef component, String name)
    {
        // References built from a functional key carry id 0, so only component and name identify
        // them.
        return new ServiceElementDataRef(0L, name, component);
    }

    public static ServiceElementDataRef withFunctionalKey(String component_name, String name)
    {
        // The component reference is built from the component name alone.
        return new ServiceElementDataRef(0L, name, ComponentDataRef.withFunctionalKey(component_name));
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public String[] getFunctionalKeyFields() {return functionalKeyFields;}

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public String getFunctionalKeyAsString()
    {
        Result<String> result = new ServiceElementDataRefConverter().asString(this);
        // A formatting error gives an empty string instead of an exception.
        if (result.isError()) return "";
        return result.getValue();
    }

    //------------------------------------------------------------------------------------------------------------------
    public DataRef getComponent()
    {
        return component;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setComponent(DataRef component)
    {
        this.component = component;
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public String toString()
    {
        // ServiceElementCompositeFinder compares these strings, so a reference that fails to
        // format equals any other one that also failed.
        return getFunctionalKeyAsString();
    }
}
