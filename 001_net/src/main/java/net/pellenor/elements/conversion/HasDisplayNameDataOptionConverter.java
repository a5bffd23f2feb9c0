/*
 * Converts a display-name option into a HasDisplayNameOptionValue. The value holds the fields
 * named by the option's underscore-separated value, resolved through
 * FieldListDataOptionConverter.findFields in option order. No finder is looked up, so only an
 * unknown field name causes an IllegalArgumentException.
 */
package net.pellenor.elements.conversion;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class HasDisplayNameDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite> {
    @Override
    public ElementOption<DataElementComposite> convert(DataOptionComposite dataOption, CompositeMappingContext mappingContext) {
        DataElementComposite dataElement = dataOption.getDataElement();
        HasDisplayNameOptionValue optionValue =
                new HasDisplayNameOptionValue(new FieldListDataOptionConverter().findFields(dataOption));
        return ElementOption.some(dataElement, dataOption.getDataOptionType().getName(), optionValue);
    }
}
