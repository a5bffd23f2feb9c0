/*
 * Replaces a technology composite's element options with converted versions of its raw options,
 * and records the work as traces on the shared execution stack. The public enrich call opens a
 * trace, delegates to convertOptions and closes the trace. convertOptions builds one
 * OptionCompositeConverter bound to this composite and the mapping context, and maps every raw
 * option through it.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.conversion.OptionCompositeConverter;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

/**
 * Enriches a composite by converting its options.
 */
public class TechnologyCompositeEnricher
        implements CompositeEnricher<TechnologyComposite> {

    /**
     * The mapping context is fixed at construction and handed to each converter this enricher
     * builds.
     */
    private final CompositeMappingContext mappingContext;

    public TechnologyCompositeEnricher(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(TechnologyComposite technologyEntity) {

        ModelExecutionStack.getStack()
                .startTrace("TechnologyCompositeEnricher.enrich(Technology")
                .with("composite", technologyEntity);

        convertOptions(technologyEntity);

        ModelExecutionStack.getStack()
                .stopTrace("TechnologyCompositeEnricher.enrich(Technology");
    }

    private void convertOptions(TechnologyComposite technology) {

        ModelExecutionStack.getStack()
                .startTrace("TechnologyCompositeEnricher.convertOptions");

        // A fresh list is built and set on every call, so enriching twice replaces the element
        // options rather than appending to them. Order follows getOptions, and a composite with no
        // options ends up with an empty list, not null.
        List<ElementOption<TechnologyComposite>> options = new ArrayList<>();

        technology
                .getOptions()
                .stream()
                .map((new OptionCompositeConverter<>(technology, this.mappingContext))::convertOption)
                .forEach(options::add);

        technology.setElementOptions(options);

        ModelExecutionStack.getStack()
                .stopTrace("TechnologyCompositeEnricher.convertOptions");
    }
}
