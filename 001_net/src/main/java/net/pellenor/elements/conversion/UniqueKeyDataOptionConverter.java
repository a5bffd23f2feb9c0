/*
 * Converts a data option into an ElementOption for its data element, keyed by the option type's
 * name and carrying a list of fields as its value.
 */
package net.pellenor.elements.conversion;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FieldListOptionValue;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class UniqueKeyDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite>{

  @Override
  public ElementOption<DataElementComposite> convert(DataOptionComposite dataOption, CompositeMappingContext mappingContext) {
    DataElementComposite dataElement = dataOption.getDataElement();
    // Parsing the field list is delegated to a new FieldListDataOptionConverter on each call.
    FieldListOptionValue optionValue = new FieldListDataOptionConverter().convert(dataOption);
    return ElementOption.some(dataElement, dataOption.getDataOptionType().getName(), optionValue);
  }
}
