/*
 * Completes a composite after tree-to-composite mapping by turning its option composites into
 * typed element options. enrich wraps convertOptions in a trace on the shared ModelExecutionStack.
 * convertOptions builds a fresh list and assigns it with setElementOptions, and from then on the
 * composite's setOption no longer throws. Calling enrich again replaces the list, dropping any
 * options added since through setOption.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.conversion.OptionCompositeConverter;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

/**
 * <p>A {@link CompositeEnricher} for the entity type TaskElementType</p>
 */
public class TaskElementTypeCompositeEnricher implements CompositeEnricher<TaskElementTypeComposite> {

    /**
     * Handed to every OptionCompositeConverter created in convertOptions.
     */
    private final CompositeMappingContext mappingContext;

    //******************************************************************************************************************
    //Initialization
    //******************************************************************************************************************
    public TaskElementTypeCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    //******************************************************************************************************************
    //Interface
    //******************************************************************************************************************

    @Override
    public void enrich(TaskElementTypeComposite composite) {
        // Start and stop use the same label to bracket the option conversion, and the start also
        // records the composite being enriched.
        ModelExecutionStack.getStack().startTrace("TaskElementTypeCompositeEnricher.enrich(TaskElementType").with("composite", composite);
                convertOptions(composite);
        ModelExecutionStack.getStack().stopTrace("TaskElementTypeCompositeEnricher.enrich(TaskElementType");

    }

    /**
     * Reads getOptions, so the option composites must already be set by mapTree; with none it
     * still assigns an empty, non-null list.
     */
    private void convertOptions(TaskElementTypeComposite taskElementType)  {
        ModelExecutionStack.getStack().startTrace("TaskElementTypeCompositeEnricher.convertOptions");

        List<ElementOption<TaskElementTypeComposite>> options = new ArrayList<>();

        // One converter, bound to this composite and the mapping context, handles every option in
        // source order, so element options keep the order of the option composites.
        taskElementType.getOptions().stream()
                .map(new OptionCompositeConverter<>(taskElementType, mappingContext)::convertOption)
                .forEach(options::add);

        taskElementType.setElementOptions(options);

        ModelExecutionStack.getStack().stopTrace("TaskElementTypeCompositeEnricher.convertOptions");
    }



}
