/*
 * Converts a functional-key data option into a FunctionalKeyOptionValueImpl. The value holds the
 * option's own fields, the finder covering exactly those fields if the element has one, and a
 * flattened list of every key field reached by following link fields. Unlike
 * FieldListDataOptionConverter.convert, a missing finder is tolerated and stored as null.
 * Flattening reads the functionalKey option of the element and of each linked element, so every
 * element reached through a link must declare one, or conversion throws IllegalArgumentException.
 */
package net.pellenor.elements.conversion;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class FunctionalKeyDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite> {

    @Override
    public ElementOption<DataElementComposite> convert(DataOptionComposite dataOption, CompositeMappingContext mappingContext) {
        DataElementComposite dataElement = dataOption.getDataElement();
        FieldListDataOptionConverter fieldListDataOptionConverter = new FieldListDataOptionConverter();
        List<FieldComposite> fields = fieldListDataOptionConverter.findFields(dataOption);
        Optional<FinderComposite> maybeFinder = fieldListDataOptionConverter.findFinder(dataElement, fields);
        FunctionalKeyOptionValueImpl optionValue = new FunctionalKeyOptionValueImpl();
        optionValue.setFields(fields);
        optionValue.setFinder(maybeFinder.orElse(null));
        optionValue.setAllFields(flattenFields(dataElement));
        return ElementOption.some(dataElement, dataOption.getDataOptionType().getName(), optionValue);
    }


    /**
     * Depth-first walk: each key field is emitted, and if it links to another element, that
     * element's key fields are pushed to the front of the deque so they follow right after the
     * linking field. Example: key [customer, number], where customer links to an element keyed
     * [code], gives [customer, code, number]. The walk starts from the element's functionalKey
     * option, not from the option being converted.
     */
    private List<FieldComposite> flattenFields(DataElementComposite dataElement) {
        List<FieldComposite> fields = new ArrayList<>();
        List<FieldComposite> funcKeyFields = getFunctionalFields(dataElement);
        Deque<FieldComposite> fieldsToProcess = new ArrayDeque<>(funcKeyFields);
        while (!fieldsToProcess.isEmpty()) {
            FieldComposite field = fieldsToProcess.pop();
            if (field.getLinkField() != null) {
                DataElementComposite targetElement = field.getLinkField().getTargetElement();
                List<FieldComposite> functionalFields = getFunctionalFields(targetElement);
                // Iterating backwards while adding to the front keeps the linked element's fields
                // in their declared order.
                for (int i = functionalFields.size() - 1; i >= 0; --i) {
                    fieldsToProcess.addFirst(functionalFields.get(i));
                }
            }
            fields.add(field);
        }
        return Collections.unmodifiableList(fields);
    }

    private List<FieldComposite> getFunctionalFields(DataElementComposite dataElement) {
        DataOptionComposite functionalKeyOption = getFunctionalKeyOption(dataElement);
        return new FieldListDataOptionConverter().findFields(functionalKeyOption);
    }

    /**
     * Returns the first option whose type name is functionalKey, and throws
     * IllegalArgumentException when the element has none.
     */
    private DataOptionComposite getFunctionalKeyOption(DataElementComposite dataElement) {
        for (DataOptionComposite dataOption : dataElement.getDataOptions()) {
            if (dataOption.getDataOptionType().getName().equals("functionalKey")) {
                return dataOption;
            }
        }
        throw new IllegalArgumentException(String.format(
                "<DataOption %s.functionalKey> not found",
                dataElement.getName()
        ));
    }
}
