/*
 * Fills in the CSV import and export options on a component's data elements from the nearest
 * ancestor that defines them. The component's own option is used first, and the application
 * instance's option is used only when the component has none and belongs to an application. Each
 * option name is resolved on its own, so one name can come from the component and the other from
 * the application instance. A data element that already has an option of that name keeps its own
 * value.
 */
package net.pellenor.elements.correction;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.projection.ElementOption;

/**
 * Copies cascading option of root component or application instance to all child data elements that do not define it themselves.
 */
public class CascadingOptionCompleter {

    /**
     * Option names handled in this order, each looked up separately on the component, then on the
     * application instance.
     */
    private final String[] cascadingOptions = {
            "includeCsvImport",
            "includeCsvExport",
    };

    public void cascadeOptions(ComponentComposite component) {
        for (final String optionName : cascadingOptions) {
            ElementOption<ComponentComposite> componentOption = component.getOption(optionName);
            if (componentOption.isDefined()) {
                cascadeOptionToDataElements(component, componentOption);
            } else if (component.getApplication() != null) {
                ApplicationInstanceComposite applicationInstance = component.getApplication().getApplicationInstance();
                ElementOption<ApplicationInstanceComposite> appInstOption = applicationInstance.getOption(optionName);
                if (appInstOption.isDefined()) {
                    cascadeOptionToDataElements(component, appInstOption);
                }
            }
        }
    }

    /**
     * Adds the ancestor's option name and value to each data element of the component that has no
     * option of that name, so explicit element settings are never overwritten.
     */
    private void cascadeOptionToDataElements(ComponentComposite component, ElementOption<?> ancestorOption) {
        for (DataElementComposite dataElement : component.getDataElements()) {
            if (dataElement.getOption(ancestorOption.getOptionTypeName()).isEmpty()) {
                // Builds a new list of the existing options plus the inherited one and sets it,
                // rather than adding to the list the element returned.
                List<ElementOption<DataElementComposite>> elementOptions = new ArrayList<>(dataElement.getElementOptions());
                elementOptions.add(ElementOption.some(dataElement, ancestorOption.getOptionTypeName(), ancestorOption.getValue()));
                dataElement.setElementOptions(elementOptions);
            }
        }
    }

}
