/*
 * Registers a field option type composite in the elements-specific part of the mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FieldOptionTypeCompositeRegistrar implements CompositeRegistrar<FieldOptionTypeComposite> {
  private final CompositeMappingContext mappingContext;

  public FieldOptionTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext  = mappingContext;
  }

  @Override
  public void registerComposite(FieldOptionTypeComposite composite) {
      // The key is the composite's current reference, built from its id and name, so both should
      // be set before this call.
      DataRef dataRef = composite.getDataRef();
      ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
      compMappingContext.addFieldOptionType(dataRef, composite);
  }
}
