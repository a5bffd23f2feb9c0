/*
 * Completes a loaded ServiceElementComposite in two steps. First each service option is enriched
 * by its own ServiceOptionCompositeEnricher. Then the options are converted into generic
 * ElementOptions by ServiceElementOptionConverter and stored on the composite. Conversion reads
 * the options only after their enrichment, and the stored list is what the composite's getOption
 * and setOption need.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class ServiceElementCompositeEnricher implements CompositeEnricher<ServiceElementComposite>
{
    private final CompositeMappingContext mappingContext;

    //------------------------------------------------------------------------------------------------------------------
    public ServiceElementCompositeEnricher(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void enrich(ServiceElementComposite composite)
    {
        // recursive enrichments
        enrichServiceOptions(composite.getServiceOptions());

        // convert ServiceOptions into generic ElementOptions
        convertOptions(composite);
    }

    //------------------------------------------------------------------------------------------------------------------
    private void convertOptions(ServiceElementComposite serviceElement)
    {
        // One converter instance handles every option. The output keeps input order, with one
        // ElementOption per service option. An empty option list still gives a non-null list,
        // which is enough for getOption.
        List<ElementOption<ServiceElementComposite>> options = serviceElement.getServiceOptions().stream()
                .map(new ServiceElementOptionConverter(mappingContext)::convertOption)
                .collect(Collectors.toList());

        serviceElement.setElementOptions(options);
    }

    //------------------------------------------------------------------------------------------------------------------
    private void enrichServiceOption(ServiceOptionComposite serviceOptionComposite)
    {
        // Null entries in the option list are skipped.
        if (serviceOptionComposite == null) return;

        // A fresh enricher is made for each option, all sharing this enricher's mapping context.
        ServiceOptionCompositeEnricher serviceOptionCompositeEnricher = new ServiceOptionCompositeEnricher(this.mappingContext);

        serviceOptionCompositeEnricher.enrich(serviceOptionComposite);
    }

    private void enrichServiceOptions(List<ServiceOptionComposite> serviceOptionCompositeList)
    {
        for (ServiceOptionComposite serviceOption : serviceOptionCompositeList)
        {
            enrichServiceOption(serviceOption);
        }
    }
}
