/*
 * Is the enrichment step run on a service option type composite after its values are mapped;
 * enrich makes no change to the composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ServiceOptionTypeCompositeEnricher implements CompositeEnricher<ServiceOptionTypeComposite> {
   private final CompositeMappingContext mappingContext;

   public ServiceOptionTypeCompositeEnricher(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   @Override
   public void enrich(ServiceOptionTypeComposite ServiceOptionTypeComposite) {
   }
}
