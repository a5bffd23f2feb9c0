/*
 * Enrichment turns an element type's raw option composites into element options. It uses a
 * converter bound to that element type and to the shared mapping context. Each step is wrapped in
 * start and stop trace calls with matching labels. Once enrich has run, getOption returns stored
 * options and setOption stops throwing.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.conversion.OptionCompositeConverter;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class ElementTypeCompositeEnricher implements CompositeEnricher<ElementTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public ElementTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ElementTypeComposite composite) {
        ModelExecutionStack.getStack().startTrace("ElementTypeCompositeEnricher.enrich(ElementType").with("composite", composite);
        convertOptions(composite);
        ModelExecutionStack.getStack().stopTrace("ElementTypeCompositeEnricher.enrich(ElementType");
    }

    private void convertOptions(ElementTypeComposite elementType) {
        ModelExecutionStack.getStack().startTrace("ElementTypeCompositeEnricher.convertOptions");
        // A fresh mutable list replaces any earlier one, so running enrichment again drops values
        // added through setOption. The converted options keep the order of the raw list.
        List<ElementOption<ElementTypeComposite>> options = new ArrayList<>();
        elementType.getOptions().
                stream()
                .map(new OptionCompositeConverter<>(elementType, mappingContext)::convertOption)
                .forEach(options::add);
        elementType.setElementOptions(options);
        ModelExecutionStack.getStack().stopTrace("ElementTypeCompositeEnricher.convertOptions");
    }

}
