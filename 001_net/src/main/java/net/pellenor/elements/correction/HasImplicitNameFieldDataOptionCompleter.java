/*
 * Adds the hasImplicitNameField data option to a data element that has no field called name,
 * unless the element carries nameNotWanted or already has that option.
 */
package net.pellenor.elements.correction;

import net.pellenor.conversion.OptionBuilder;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.elements.FieldComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class HasImplicitNameFieldDataOptionCompleter {
    public void addOption(DataElementComposite dataElement, TreeToCompositeMappingContext mappingContext) {
        // The tree-to-composite context is passed on as the general context, so both overloads
        // behave identically.
        addOption(dataElement, (CompositeMappingContext) mappingContext);
    }

    public void addOption(DataElementComposite dataElement, CompositeMappingContext mappingContext) {
        if (dataElement.getOption("nameNotWanted").isDefined()) {
            return;
        }
        // already has the option
        if (dataElement.getOption("hasImplicitNameField").isDefined()) {
            return;
        }
        // if there is a name field, then we have nothing to do
        for (FieldComposite field : dataElement.getFields()) {
            // Names are compared exactly and case-sensitively, so a field named Name does not
            // prevent the option.
            if (field.getName().equals("name")) {
                return;
            }
        }
        // Building and attaching the option is left to OptionBuilder with the supplied context.
        OptionBuilder optionBuilder = new OptionBuilder(mappingContext);
        optionBuilder.addDataOption(dataElement, "hasImplicitNameField");
    }
}
