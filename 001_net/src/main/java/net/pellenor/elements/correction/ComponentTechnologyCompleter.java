/*
 * Marks a component with the dependsOnOpenCsv option when any of its data elements defines a CSV
 * import or export option and the component does not already define it. Only the data elements'
 * own options are checked, so CSV options defined only on the component count once they have been
 * cascaded down to the elements.
 */
package net.pellenor.elements.correction;

import java.util.ArrayList;

import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.projection.ElementOption;

public class ComponentTechnologyCompleter {

    public void addMissingTechnologyOptions(ComponentComposite component) {
        if (hasDataElementWithCsvOption(component) && !component.getOption("dependsOnOpenCsv").isDefined()) {
            addComponentOption(component, "dependsOnOpenCsv");
        }
    }

    private void addComponentOption(ComponentComposite component, String optionTypeName) {
        ArrayList<ElementOption<ComponentComposite>> options = new ArrayList<>();
        // A null options list is treated as empty, so the new option becomes the only one.
        if (component.getElementOptions() != null) {
            options.addAll(component.getElementOptions());
        }
        options.add(ElementOption.some(component, optionTypeName, true));
        component.setElementOptions(options);
    }

    /**
     * Stops at the first data element with either CSV option; a component without data elements
     * yields false.
     */
    private boolean hasDataElementWithCsvOption(ComponentComposite component) {
        for (DataElementComposite dataElement : component.getDataElements()) {
            if (dataElement.getOption("includeCsvImport").isDefined()
                    || dataElement.getOption("includeCsvExport").isDefined()) {
                return true;
            }
        }
        return false;
    }

}
