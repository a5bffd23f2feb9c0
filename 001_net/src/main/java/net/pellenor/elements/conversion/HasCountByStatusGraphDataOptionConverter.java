/*
 * Resolves the field named by a count-by-status-graph option and wraps it in a
 * HasCountByStatusGraphOptionValue. An empty option value means the field named status. A name
 * with no matching field raises OptionConversionFailed, naming the element and the field.
 */
package net.pellenor.elements.conversion;

import net.pellenor.conversion.OptionConversionFailed;
import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class HasCountByStatusGraphDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite> {
    @Override
    public ElementOption<DataElementComposite> convert(DataOptionComposite dataOption, CompositeMappingContext mappingContext) {
        DataElementComposite dataElement = dataOption.getDataElement();
        String fieldName = dataOption.getValue().isEmpty() ? "status" : dataOption.getValue();
        FieldComposite targetField = null;
        // The loop does not stop at a match, so if several fields share the name, the last one
        // wins.
        for (FieldComposite field : dataElement.getFields()) {
            if (field.getName().equals(fieldName)) {
                targetField = field;
            }
        }
        if (targetField == null) {
            throw new OptionConversionFailed(dataOption, "<Field %s:%s> is missing", dataElement.getName(), fieldName);
        }
        return ElementOption.some(
                dataElement,
                dataOption.getDataOptionType().getName(),
                new HasCountByStatusGraphOptionValue(targetField)
        );
    }
}
