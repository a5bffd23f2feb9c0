/*
 * For each data element of a component, finds the first link field whose target element carries an
 * isOption option. That field is recorded through a hasOptionElement option whose value exposes
 * it, and elements without such a field are left unchanged.
 */
package net.pellenor.elements.correction;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.elements.HasOptionElementOptionValue;
import net.pellenor.projection.ElementOption;

/**
 * Adds a `hasOptionElement` option to DataElements that link to an option element.
 */
public class ElementHasOptionCompleter {

    /**
     * Value of the hasOptionElement option; its field is assigned directly by connectElementOption
     * because there is no setter.
     */
    public static class OptionValue implements HasOptionElementOptionValue {
        private FieldComposite optionsField;

        @Override
        public FieldComposite getOptionsField() {
            return optionsField;
        }
    }

    public void connectElementOptions(ComponentComposite component) {
        for (DataElementComposite dataElement : component.getDataElements()) {
            connectElementOption(dataElement);
        }
    }

    public void connectElementOption(DataElementComposite dataElement) {
        FieldComposite optionsField = findOptionsField(dataElement);
        if (optionsField == null) {
            return;
        }
        OptionValue optionValue = new OptionValue();
        optionValue.optionsField = optionsField;
        // The option list is copied and replaced. Nothing checks for an existing hasOptionElement
        // option, so a second call adds another one.
        List<ElementOption<DataElementComposite>> elementOptions = new ArrayList<>(dataElement.getElementOptions());
        elementOptions.add(ElementOption.some(dataElement, "hasOptionElement", optionValue));
        dataElement.setElementOptions(elementOptions);
    }

    private FieldComposite findOptionsField(DataElementComposite dataElementComposite) {
        List<FieldComposite> fields = dataElementComposite.getFields();
        // Fields are scanned in order and non-link fields skipped, so only the first matching link
        // field is used, and null means none matched.
        for (FieldComposite field : fields) {
            if (field.getLinkField() == null) {
                continue;
            }
            FieldComposite linkField = field;
            DataElementComposite optionsElement = linkField.getLinkField().getTargetElement();
            if (optionsElement.getOption("isOption").isDefined()) {
                return linkField;
            }
        }
        return null;
    }
}
