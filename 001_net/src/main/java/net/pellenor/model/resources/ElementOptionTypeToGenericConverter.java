/*
 * Runs after the resource extraction step and turns every registry type whose name ends in
 * OptionType, except those ending in .OptionType, into generic option type composites. Each source
 * composite becomes a new composite with its name and a single element type looked up from its
 * data reference. Composites sharing a name are then merged so their element types accumulate, and
 * the merged result is registered back into the same registry.
 */
package net.pellenor.model.resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.pellenor.elements.ElementTypeComposite;
import net.pellenor.elements.OptionTypeComposite;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStepListener;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/** Finds all element specific 'OptionType' composites and converts them into generic OptionTypes. **/

public class ElementOptionTypeToGenericConverter implements ModelLoadingStepListener<ExtractResourcesResult> {
    @Override
    public void afterStep(ExtractResourcesResult result, ModelLoadingContext context) {

        DataRegistryComposite dataRegistry = context.getDataRegistry();

        // Find all 'OptionTypes' and extract them into new dataTypes

        Map<String, List<OptionTypeComposite>> optionTypes = dataRegistry.getTypes().stream()
                .filter(type -> type.endsWith("OptionType") && ! type.endsWith(".OptionType"))
                .flatMap(type -> dataRegistry.getComposites(type).stream())
                .map((optType) -> {
            OptionTypeComposite optionType = new OptionTypeComposite();
            optionType.setName(optType.getName());
            // A missing element type throws ModelImportException here, inside the stream, so the
            // whole step stops before any composite is registered.
            optionType.setElementTypes(Collections.singletonList(getElementType(optType, dataRegistry)));
            return optionType;
        }).collect(Collectors.groupingBy(OptionTypeComposite::getName));

        optionTypes.forEach((name, composites) -> {
            if (composites.size() == 0) {
                return;
            }
            OptionTypeComposite optionTypeComposite = mergeOptionTypeVariants(composites);
            dataRegistry.register(optionTypeComposite);
        });

    }

    private ElementTypeComposite getElementType(CompositeProjection optionType, DataRegistryComposite dataRegistry) {
        DataRef dataRef = optionType.getDataRef();
        // Drops every occurrence of OptionType from the class name: component core with class
        // ButtonOptionType yields core::Button, and the fallback below tries core::ButtonElement
        // before failing with ModelImportException.
        String elementName = dataRef.getComponentName() + "::" + dataRef.getClassName().replace("OptionType", "");

        return findElementType(dataRegistry, elementName)
                .orElseGet(() -> findElementType(dataRegistry, elementName + "Element")
                        .orElseThrow(() ->  new ModelImportException("Cannot find matching ElementType for " + elementName)));
    }

    private Optional<ElementTypeComposite> findElementType(DataRegistryComposite dataRegistry, String elementName) {
        return dataRegistry.getComposite(elementName, ElementTypeComposite.class);
    }

    /**
     * Mutates and returns the first composite, replacing its element type list with a fresh copy
     * extended by each later variant in order; three variants named X with one element type each
     * leave the first holding all three.
     */
    private OptionTypeComposite mergeOptionTypeVariants(List<OptionTypeComposite> composites) {
        OptionTypeComposite optionTypeComposite = composites.get(0);

        for (OptionTypeComposite otherComposite : composites.subList(1, composites.size())) {
            ArrayList<ElementTypeComposite> elementTypes = new ArrayList<>();
            elementTypes.addAll(optionTypeComposite.getElementTypes());
            elementTypes.addAll(otherComposite.getElementTypes());
            optionTypeComposite.setElementTypes(elementTypes);
        }
        return optionTypeComposite;
    }
}
