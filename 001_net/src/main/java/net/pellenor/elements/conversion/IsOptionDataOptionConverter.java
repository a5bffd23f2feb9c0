/*
 * Wraps, for a data element, the field that links to its companion type element in an OptionValue
 * keyed by the option type's name.
 */
package net.pellenor.elements.conversion;

import net.pellenor.conversion.OptionConversionFailed;
import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class IsOptionDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite> {

  @Override
  public ElementOption<DataElementComposite> convert(DataOptionComposite dataOption, CompositeMappingContext mappingContext) {
    OptionValue optionValue = new OptionValue();
    optionValue.optionTypeField = findOptionTypeField(dataOption);
    return ElementOption.some(dataOption.getDataElement(), dataOption.getDataOptionType().getName(), optionValue);
  }

  private FieldComposite findOptionTypeField(DataOptionComposite dataOption) {
    DataElementComposite dataElement = dataOption.getDataElement();
    for (FieldComposite field : dataElement.getFields()) {
      // Naming rule: an element named "Status" needs a link field whose target element is named
      // exactly "StatusType"; the first such field wins.
      if (field.getLinkField() != null && field.getLinkField().getTargetElement().getName().equals(dataElement.getName() + "Type")) {
        return field;
      }
    }
    // Without a matching link field, the whole conversion fails.
    throw new OptionConversionFailed(dataOption, "Option elements should have a link to an optionType element");
  }
}
