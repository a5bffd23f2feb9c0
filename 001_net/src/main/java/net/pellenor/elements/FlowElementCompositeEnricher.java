/*
 * Prepares a FlowElementComposite in three ordered steps. Each raw flow option is enriched, the
 * enriched options are converted to ElementOption values and stored, and a
 * FlowBatchFinderCompleter then adds the batch finder. The conversion comes before the completer,
 * so the composite the completer receives already has element options set; getOption and setOption
 * throw until then.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.correction.FlowBatchFinderCompleter;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class FlowElementCompositeEnricher implements CompositeEnricher<FlowElementComposite> {

    private final CompositeMappingContext mappingContext;

    public FlowElementCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(FlowElementComposite composite) {
        enrichFlowOptions(composite.getFlowOptions());
        convertOptions(composite);

        FlowBatchFinderCompleter completer = new FlowBatchFinderCompleter(mappingContext);
        completer.addBatchFinder(composite);
    }
    
    private void convertOptions(FlowElementComposite flowElement) {
        List<ElementOption<FlowElementComposite>> options =
                flowElement.getFlowOptions()
                           .stream()
                           .map((new FlowElementOptionConverter(mappingContext))::convertOption)
                           .collect(Collectors.toList());
        flowElement.setElementOptions(options);
    }

    private void enrichFlowOption(FlowOptionComposite flowOptionComposite) {
        // Null entries in the option list are skipped rather than enriched.
        if (flowOptionComposite == null) return;

        FlowOptionCompositeEnricher flowOptionCompositeEnricher =
                new FlowOptionCompositeEnricher(mappingContext);
        flowOptionCompositeEnricher.enrich(flowOptionComposite);
    }

    private void enrichFlowOptions(List<FlowOptionComposite> flowOptionCompositeList) {
        // The list itself must not be null; a new composite starts with an empty one.
        for (FlowOptionComposite flowOption : flowOptionCompositeList) {
            enrichFlowOption(flowOption);
        }
    }

}
