/*
 * Runs the enrichment step for a program expansion. It turns each raw option composite into an
 * element option through an OptionCompositeConverter bound to this composite and the mapping
 * context. The result is stored as the composite's element options. Each phase is bracketed by
 * start and stop trace calls on the shared execution stack.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.conversion.OptionCompositeConverter;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class ProgramExpansionCompositeEnricher implements CompositeEnricher<ProgramExpansionComposite> {

    private final CompositeMappingContext mappingContext;

    public ProgramExpansionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ProgramExpansionComposite composite) {
        ModelExecutionStack.getStack().startTrace("ProgramExpansionCompositeEnricher.enrich(ProgramExpansion")
            .with("composite", composite);

        convertOptions(composite);

        ModelExecutionStack.getStack().stopTrace("ProgramExpansionCompositeEnricher.enrich(ProgramExpansion");
    }

    private void convertOptions(ProgramExpansionComposite programExpansion) {
        ModelExecutionStack.getStack().startTrace("ProgramExpansionCompositeEnricher.convertOptions");

        // A fresh list replaces any earlier element options, so a second enrichment drops values
        // added through setOption; order follows the raw options list.
        List<ElementOption<ProgramExpansionComposite>> options = new ArrayList<>();

        programExpansion.getOptions().stream()
            .map(new OptionCompositeConverter<>(programExpansion, this.mappingContext)::convertOption)
            .forEach(options::add);

        programExpansion.setElementOptions(options);

        ModelExecutionStack.getStack().stopTrace("ProgramExpansionCompositeEnricher.convertOptions");
    }
}
