/*
 * Wraps enrichment of an Option composite in a trace on the shared ModelExecutionStack, recording
 * the composite under the key composite.
 */
package net.pellenor.elements;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class OptionCompositeEnricher implements CompositeEnricher<OptionComposite> {

    private final CompositeMappingContext mappingContext;

    public OptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(OptionComposite composite) {

        ModelExecutionStack.getStack().startTrace("OptionCompositeEnricher.enrich(Option")
                .with("composite", composite);

        // Closes the trace with the same label passed to startTrace, keeping the stack's start and
        // stop calls paired.
        ModelExecutionStack.getStack().stopTrace("OptionCompositeEnricher.enrich(Option");
    }
}
