/*
 * Builds a search-bar option value naming one finder and one field-operator pair of a data
 * element. The option value '<field>:<operator>' is parsed first, defaulting to name and Eq. The
 * element's finders are then scanned for the smallest one with a pair for that field name and
 * operator. When no declared finder qualifies, a one-pair finder and a new field are built in
 * memory instead, so the returned value always carries both a finder and a pair.
 */
package net.pellenor.elements.conversion;

import java.util.Collections;
import java.util.List;

import net.pellenor.conversion.OptionConversionFailed;
import net.pellenor.conversion.OptionConverter;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.DataOptionComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.FieldOperatorPairComposite;
import net.pellenor.elements.FinderComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.StringUtil;

public class HasSearchBarDataOptionConverter implements OptionConverter<DataElementComposite, DataOptionComposite> {

    @Override
    public ElementOption<DataElementComposite> convert(DataOptionComposite option, CompositeMappingContext mappingContext) {
        DataElementComposite dataElement = option.getDataElement();
        OptionDescription optionDescription = parseOptionDescription(option);
        SearchBarOptionValueImpl optionValue = findCorrectFieldOperatorPair(dataElement, optionDescription);
        // A null base finder means the scan found no matching pair.
        if (optionValue.getBaseFinder() == null) {
            optionValue = createPlaceholders(optionDescription, dataElement);
        }
        return ElementOption.some(
                dataElement,
                option.getDataOptionType().getName(),
                optionValue
        );
    }

    private OptionDescription parseOptionDescription(DataOptionComposite option) {
        OptionDescription optionDescription = new OptionDescription();
        // These defaults stay when the value is null or empty.
        optionDescription.fieldName = "name";
        optionDescription.operator = "Eq";
        String stringValue = option.getValue();
        if (stringValue != null && !stringValue.isEmpty()) {
            // 'code:Like' gives field code and operator Like. 'code', 'code:' and 'a:b:c' split
            // into one, one and three parts, because split drops trailing empty strings, so all
            // three are rejected.
            String[] parts = stringValue.split(":");
            if (parts.length != 2) {
                throw new OptionConversionFailed(option, "value should have form '<field>:<operator>'");
            }
            optionDescription.fieldName = parts[0];
            optionDescription.operator = parts[1];
        }
        return optionDescription;
    }

    /**
     * Every pair of every finder is checked. A match replaces the current choice only if its
     * finder has strictly fewer pairs, so among equally small finders the first one in getFinders
     * order is kept.
     */
    private SearchBarOptionValueImpl findCorrectFieldOperatorPair(DataElementComposite dataElement, OptionDescription optionDescription) {
        SearchBarOptionValueImpl optionValue = new SearchBarOptionValueImpl();
        List<FinderComposite> finders = dataElement.getFinders();
        for (FinderComposite finder : finders) {
            for (FieldOperatorPairComposite fieldOperatorPair : finder.getFieldOperatorPairs()) {
                if (isCorrectFieldOperatorPair(fieldOperatorPair, optionDescription)
                        && isSmallerFinder(optionValue, finder)) {
                    optionValue.setFieldOperatorPair(fieldOperatorPair);
                    optionValue.setBaseFinder(finder);
                }
            }
        }
        return optionValue;
    }

    private boolean isSmallerFinder(SearchBarOptionValueImpl optionValue, FinderComposite finder) {
        return optionValue.getBaseFinder() == null
                || finder.getFieldOperatorPairs().size() < optionValue.getBaseFinder().getFieldOperatorPairs().size();
    }

    private boolean isCorrectFieldOperatorPair(FieldOperatorPairComposite fieldOperatorPair, OptionDescription optionDescription) {
        // Field names must match exactly, while operators ignore case, so 'eq' matches a declared
        // Eq.
        return fieldOperatorPair.getField().getName().equals(optionDescription.fieldName)
                && fieldOperatorPair.getOperator().equalsIgnoreCase(optionDescription.operator);
    }

    private SearchBarOptionValueImpl createPlaceholders(OptionDescription description, DataElementComposite dataElement) {
        // builds a finder and field operator pair that are not declared in the DataElement
        FinderComposite finder = createPlaceHolderFinder(description, dataElement);
        // The finder is created first because the pair points back to it; setting its pair list
        // afterward makes the two reference each other.
        FieldOperatorPairComposite fieldOperatorPair = createPlaceHolderFop(description, dataElement, finder);
        finder.setFieldOperatorPairs(Collections.singletonList(fieldOperatorPair));
        SearchBarOptionValueImpl optionValue = new SearchBarOptionValueImpl();
        optionValue.setBaseFinder(finder);
        optionValue.setFieldOperatorPair(fieldOperatorPair);
        return optionValue;
    }

    private FinderComposite createPlaceHolderFinder(OptionDescription description, DataElementComposite dataElement) {
        FinderComposite finder = new FinderComposite();
        finder.setDataElement(dataElement);
        // The name joins findBy with the field name and the operator, each passed through
        // StringUtil.firstToUpperCase.
        finder.setName(String.format(
                "findBy%s%s",
                StringUtil.firstToUpperCase(description.fieldName),
                StringUtil.firstToUpperCase(description.operator))
        );
        return finder;
    }

    /**
     * Only the new field's name and element are set here. The pair's name joins field and operator
     * with '::', so code and Like give code::Like.
     */
    private FieldOperatorPairComposite createPlaceHolderFop(OptionDescription description, DataElementComposite dataElement, FinderComposite finder) {
        FieldOperatorPairComposite fieldOperatorPair = new FieldOperatorPairComposite();
        FieldComposite field = new FieldComposite();

        fieldOperatorPair.setName(description.fieldName + "::" + description.operator);
        fieldOperatorPair.setOperator(description.operator);
        fieldOperatorPair.setField(field);
        fieldOperatorPair.setFinder(finder);

        field.setName(description.fieldName);
        field.setDataElement(dataElement);

        return fieldOperatorPair;
    }


    /**
     * Parsed form of the option value; parseOptionDescription sets both fields before returning.
     */
    private class OptionDescription {
        private String fieldName;
        private String operator;
    }
}
