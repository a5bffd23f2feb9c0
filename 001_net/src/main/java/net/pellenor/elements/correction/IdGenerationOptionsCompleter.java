package net.pellenor.elements.correction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.projection.ElementOption;

/**
 * Hooks some `default` options to the `real` options
 */
public class IdGenerationOptionsCompleter {
    private static final String PERSISTENCE_DEFAULT_IDENTIFIER = "experimental.persistence.defaultIdentifier";
    private static final String PERSISTENCE_IDENTIFIER = "experimental.persistence.identifier";
    private static final String PERSISTENCE_SEQUENCE_DEFAULT_NAME = "experimental.persistence.sequence.defaultName";
    private static final String PERSISTENCE_SEQUENCE_NAME = "experimental.persistence.sequence.name";
    private static final String PERSISTENCE_SEQUENCE_DEFAULT_SCHEMA = "experimental.persistence.sequence.defaultSchema";
    private static final String PERSISTENCE_SEQUENCE_SCHEMA = "experimental.persistence.sequence.schema";
    /**
     * Maps each default option, set on a component or an application instance, to the
     * per-data-element option it fills.
     */
    private static final Map<String, String> elementLevelOptionMap = new HashMap<>();

    static {
        elementLevelOptionMap.put(PERSISTENCE_DEFAULT_IDENTIFIER, PERSISTENCE_IDENTIFIER);
        elementLevelOptionMap.put(PERSISTENCE_SEQUENCE_DEFAULT_NAME, PERSISTENCE_SEQUENCE_NAME);
        elementLevelOptionMap.put(PERSISTENCE_SEQUENCE_DEFAULT_SCHEMA, PERSISTENCE_SEQUENCE_SCHEMA);
    }

    /**
     * Convert the options from the application instance, down through the applications, and pointing to the DataElements
     *
     * @param component
     */
    public void cascadeOptions(ComponentComposite component) {
        // find if a persistence option exists at the component level or application instance
        for (String option : elementLevelOptionMap.keySet()) {
            ElementOption<?> defaultOption = component.getOption(option);
            // detect if the option should be cascaded from the application-level
            if (defaultOption.isEmpty()) {
                defaultOption = getApplicationInstanceOption(component, option);
                if (defaultOption.isDefined()) {
                    // Promote to component level
                    List<ElementOption<ComponentComposite>> elementOptions = new ArrayList<>(component.getElementOptions());
                    // Re-created with the component as owner under the same type name, so later
                    // lookups on the component find it.
                    elementOptions.add(ElementOption.some(component, defaultOption.getOptionTypeName(), defaultOption.getValue()));
                    component.setElementOptions(elementOptions);
                }
            }
            // if defined, then cascade to each DataElement
            if (defaultOption.isDefined()) {
                cascadeOptionToDataElements(component, defaultOption);
            }
        }
    }

    // find if the option value exists at the application instance level
    private ElementOption<ApplicationInstanceComposite> getApplicationInstanceOption(ComponentComposite component, String optionType) {
        if (component.getApplication() == null || component.getApplication().getApplicationInstance() == null) {
            // Returns none when there is no application or no application instance. The owner is
            // null in that case.
            return ElementOption.none(null, optionType);
        }
        ApplicationInstanceComposite applicationInstance = component.getApplication().getApplicationInstance();
        return applicationInstance.getOption(optionType);
    }

    private void cascadeOptionToDataElements(ComponentComposite component, ElementOption<?> componentOption) {
        // The option's type name must be one of the map's keys; otherwise optionType is null.
        String optionType = elementLevelOptionMap.get(componentOption.getOptionTypeName());
        for (DataElementComposite dataElement : component.getDataElements()) {
            // make sure we don't stomp existing options
            if (dataElement.getOption(optionType).isEmpty()) {
                // Copies the options so that a new list is set on the element.
                List<ElementOption<DataElementComposite>> elementOptions = new ArrayList<>(Collections.unmodifiableList(dataElement.getElementOptions()));
                elementOptions.add(ElementOption.some(dataElement, optionType, componentOption.getValue()));
                dataElement.setElementOptions(elementOptions);
            }
        }
    }
}
