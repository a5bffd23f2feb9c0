/*
 * Prepares an application instance for option lookups in two steps. First each application
 * instance option is enriched with its own enricher, then the options are converted into
 * ElementOptions and the list is stored on the instance. Once this has run, getOption and
 * setOption no longer throw, even when the instance has no options.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class ApplicationInstanceCompositeEnricher implements CompositeEnricher<ApplicationInstanceComposite> {
    private final CompositeMappingContext mappingContext;

    public ApplicationInstanceCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ApplicationInstanceComposite composite) {
        // Enrichment runs first so that the converter sees the options after enrichment.
        enrichApplicationInstanceOptions(composite.getApplicationInstanceOptions());
        convertOptions(composite);
    }

    private void convertOptions(ApplicationInstanceComposite applicationInstance) {
        // Gives one ElementOption per option composite, in the same order. An empty option list
        // gives an empty list, not null, so getOption then returns none instead of throwing.
        List<ElementOption<ApplicationInstanceComposite>> options = applicationInstance.getApplicationInstanceOptions().stream()
                .map(new ApplicationInstanceOptionConverter(mappingContext)::convertOption)
                .collect(Collectors.toList());

        applicationInstance.setElementOptions(options);
    }

    private void enrichApplicationInstanceOption(ApplicationInstanceOptionComposite applicationInstanceOptionComposite){
        // Null entries in the option list are skipped here.
        if (applicationInstanceOptionComposite == null){
            return;
        }

        ApplicationInstanceOptionCompositeEnricher applicationInstanceOptionCompositeEnricher
                = new ApplicationInstanceOptionCompositeEnricher(mappingContext);
        applicationInstanceOptionCompositeEnricher.enrich(applicationInstanceOptionComposite);
    }

    private void enrichApplicationInstanceOptions(List<ApplicationInstanceOptionComposite> applicationInstanceOptionCompositeList) {
        for (ApplicationInstanceOptionComposite applicationInstanceOption : applicationInstanceOptionCompositeList){
            enrichApplicationInstanceOption(applicationInstanceOption);
        }
    }

}
