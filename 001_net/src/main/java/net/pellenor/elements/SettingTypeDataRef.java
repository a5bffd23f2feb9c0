/*
 * Identifies a setting type by component and name, passing fixed project, package and type strings
 * to DataRef. Its string form, used as the functional key, comes from SettingTypeDataRefConverter
 * as component::name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class SettingTypeDataRef extends DataRef
        implements DataRefWithFunctionalKey
{
    private static final String[] functionalKeyFields = new String[] {"component", "name"};
    private String component;

    /**
     * This form leaves component null until setComponent is called; the converter prints a null
     * component as empty.
     */
    public SettingTypeDataRef()
    {
        super(
            Long.valueOf(0L),
            "",
            "solraTia",
            "net.pellenor.elements",
            "SettingType");
    }

    public SettingTypeDataRef(Long id, String name, String component)
    {
        super(
                id,
                name,
                "solraTia",
                "net.pellenor.elements",
                "SettingType");
        this.setComponent(component);
    }

    /**
     * References made here always carry id 0; the argument order is component then name, while the
     * constructor takes name then component.
     */
    public static SettingTypeDataRef withFunctionalKey(
                                String component,
                                String name)
    {   return new SettingTypeDataRef(Long.valueOf(0L), name, component);  }

    @Override
    public String[] getFunctionalKeyFields() { return functionalKeyFields; }

    @Override
    public String getFunctionalKeyAsString()
    {
        // A conversion error yields an empty string instead of an exception.
        Result<String> dataRefAsStringResult = new SettingTypeDataRefConverter().asString(this);
        if(dataRefAsStringResult.isError())
        {
            return "";
        }
        return dataRefAsStringResult.getValue();
    }

    public String getComponent()
    {
        return component;
    }

    public void setComponent(String component)
    {
        this.component = component;
    }

    @Override
    public String toString()
    {
        return getFunctionalKeyAsString();
    }

}
