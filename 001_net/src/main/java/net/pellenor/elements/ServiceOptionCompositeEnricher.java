/*
 * Runs as the last step on a mapped ServiceOptionComposite, with access to the shared mapping
 * context; both ServiceOptionDataResourceLoader and ServiceOptionTreeToComposite.resolveOptions
 * call it.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ServiceOptionCompositeEnricher implements CompositeEnricher<ServiceOptionComposite> {

    private final CompositeMappingContext mappingContext;

    public ServiceOptionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void enrich(ServiceOptionComposite serviceOption) {

    }
}
