/*
 * Attaches a new data option to a data element and converts it at once, appending both the raw
 * option and its converted ElementOption to the element.
 */
package net.pellenor.conversion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataElementOptionConverter;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.DataOptionTypeComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class OptionBuilder
{
    private final CompositeMappingContext mappingContext;

    public OptionBuilder( CompositeMappingContext mappingContext )
    {
        this.mappingContext = mappingContext;
    }

    public void addDataOption( DataElementComposite dataElement, String optionTypeName )
    {
        // Shorthand for an option with no value; the stored value is null.
        addDataOption(dataElement, optionTypeName, null);
    }

    public void addDataOption( DataElementComposite dataElement, String optionTypeName, String value )
    {
        // A fresh option type carrying only the name is created, not looked up, so it holds no
        // other settings.
        DataOptionTypeComposite dataOptionType = new DataOptionTypeComposite();
        dataOptionType.setName(optionTypeName);

        DataOptionComposite dataOption = new DataOptionComposite();
        dataOption.setDataElement(dataElement);
        dataOption.setDataOptionType(dataOptionType);
        dataOption.setValue(value);

        // Both option lists are rebuilt and set back instead of being appended to in place, so the
        // element ends up holding new lists.
        List<DataOptionComposite> dataOptions = new ArrayList<>(dataElement.getDataOptions());
        dataOptions.add(dataOption);
        dataElement.setDataOptions(dataOptions);

        // Conversion runs after the option is linked to its element and type, so the converter can
        // reach both through dataOption.
        DataElementOptionConverter optionConverter = new DataElementOptionConverter(this.mappingContext);
        ElementOption<DataElementComposite> elementOption = optionConverter.convertOption(dataOption);
        List<ElementOption<DataElementComposite>> elementOptions = new ArrayList<>(dataElement.getElementOptions());
        elementOptions.add(elementOption);
        dataElement.setElementOptions(elementOptions);
    }
}
