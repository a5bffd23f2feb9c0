/*
 * Turns a data option whose value is an underscore-separated list of field names into the matching
 * fields of its data element, and picks the element finder whose field-operator pairs cover
 * exactly those fields. convert runs findFields first and then the private findFinder, so the
 * finder lookup sees the resolved field list. Other converters also call findFields and the public
 * findFinder overload on their own. Both failure cases raise IllegalArgumentException, with a
 * message naming the element, the option type and the raw value.
 */
package net.pellenor.elements.conversion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldListOptionValue;
import net.pellenor.elements.FieldOperatorPairComposite;
import net.pellenor.elements.FinderComposite;

class FieldListDataOptionConverter {

    FieldListOptionValue convert(DataOptionComposite dataOption) {
        FieldListOptionValueImpl optionValue = new FieldListOptionValueImpl();
        optionValue.setFields(findFields(dataOption));
        optionValue.setFinder(findFinder(dataOption, optionValue.getFields()));
        return optionValue;
    }

    List<FieldComposite> findFields(DataOptionComposite dataOption) {
        DataElementComposite dataElement = dataOption.getDataElement();
        // Fields are indexed by name first; if two fields share a name, the later one in getFields
        // wins.
        Map<String, FieldComposite> fieldMap = new HashMap<>();
        for (FieldComposite field : dataElement.getFields()) {
            fieldMap.put(field.getName(), field);
        }

        List<FieldComposite> fields = new ArrayList<>();
        // A value of 'code_type' yields the names code and type, which are looked up in that
        // order. The result keeps the option's order and any duplicates. An empty value splits
        // into one empty name, which fails unless a field has that name.
        String[] fieldNames = dataOption.getValue().split("_");
        for (String name : fieldNames) {
            if (!fieldMap.containsKey(name)) {
                throw new IllegalArgumentException(String.format(
                        "<Field %s:%s> is missing; used by <DataOption %s::%s = '%s'>",
                        dataElement.getName(), name, dataElement.getName(), dataOption.getDataOptionType().getName(), dataOption.getValue()
                ));
            }
            fields.add(fieldMap.get(name));
        }

        // Callers get a read-only view of the resolved list.
        return Collections.unmodifiableList(fields);
    }

    /**
     * Returns the first finder in getFinders order whose pairs match the given fields, or empty
     * when none does.
     */
    Optional<FinderComposite> findFinder(DataElementComposite dataElement, List<FieldComposite> fields) {
        List<FinderComposite> finders = dataElement.getFinders();
        for (FinderComposite finder : finders) {
            if (containsAllFields(finder, fields)) {
                return Optional.of(finder);
            }
        }
        return Optional.empty();
    }

    private FinderComposite findFinder(DataOptionComposite dataOption, List<FieldComposite> fields) {
        return findFinder(dataOption.getDataElement(), fields).orElseThrow(
                () -> new IllegalArgumentException(String.format(
                        "No Finder found matching <DataOption %s::%s = '%s'>",
                        dataOption.getDataElement().getName(), dataOption.getDataOptionType().getName(), dataOption.getValue())
                )
        );
    }

    /**
     * Matches only when the finder has as many pairs as there are fields and every given field is
     * removed by some pair. Fields are compared through the HashSet, so by FieldComposite's equals
     * and hashCode. Example: fields [a, b] match a finder with pairs on a and b, but a finder on
     * a, b and c fails the size check.
     */
    private boolean containsAllFields(FinderComposite finder, List<FieldComposite> fields) {
        if (finder.getFieldOperatorPairs().size() != fields.size()) {
            return false;
        }
        HashSet<FieldComposite> fieldSet = new HashSet<>(fields);
        for (FieldOperatorPairComposite fieldOperatorPair : finder.getFieldOperatorPairs()) {
            fieldSet.remove(fieldOperatorPair.getField());
        }
        return fieldSet.isEmpty();
    }


}
