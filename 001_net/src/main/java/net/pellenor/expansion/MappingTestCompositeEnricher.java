/*
 * Wraps a mapping context for the enrich step, which MappingTestDataResourceLoader.loadAll runs on
 * each composite after mapping its tree.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class MappingTestCompositeEnricher implements CompositeEnricher<MappingTestComposite> {

   private final CompositeMappingContext mappingContext;

   public MappingTestCompositeEnricher(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }

   @Override
   public void enrich(MappingTestComposite composite) {
   }

}
