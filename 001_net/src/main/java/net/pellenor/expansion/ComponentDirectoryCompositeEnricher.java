/*
 * Supplies the enrichment step that runs after a composite's fields are mapped. Both the data
 * resource loader and resolveOptions in the tree-to-composite mapper call it, and each instance is
 * built with the shared mapping context.
 */
package net.pellenor.expansion;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ComponentDirectoryCompositeEnricher implements CompositeEnricher<ComponentDirectoryComposite> {
   
   private final CompositeMappingContext mappingContext;
   
   public ComponentDirectoryCompositeEnricher(CompositeMappingContext mappingContext) {
      this.mappingContext = mappingContext;
   }
   
   @Override
   public void enrich(ComponentDirectoryComposite composite) {
   }
   
}
