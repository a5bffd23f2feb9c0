/*
 * Converts an insert-table-ids option into an InsertTableIdsOptionValue. The value holds the
 * fields named by the option's underscore-separated value, in option order with duplicates kept.
 * Names are resolved through FieldListDataOptionConverter.findFields, which throws
 * IllegalArgumentException on an unknown name. No finder is needed.
 */
package net.pellenor.elements.conversion;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class InsertTableIdsDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite> {

    @Override
    public ElementOption<DataElementComposite> convert(DataOptionComposite dataOption, CompositeMappingContext mappingContext) {
        DataElementComposite dataElement = dataOption.getDataElement();
        InsertTableIdsOptionValue optionValue =
                new InsertTableIdsOptionValue(new FieldListDataOptionConverter().findFields(dataOption));
        return ElementOption.some(dataElement, dataOption.getDataOptionType().getName(), optionValue);
    }
}
