/*
 * Registers a FieldOptionComposite in the ElementsTreeToCompositeMappingContext reached through
 * the context it was built with, keyed by the composite's DataRef. This is the same registration
 * that the factory's addToMapping performs.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FieldOptionCompositeRegistrar implements CompositeRegistrar<FieldOptionComposite> {
  private final CompositeMappingContext mappingContext;

  public FieldOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(FieldOptionComposite fieldOptionComposite) {
    // The key is built from the current id and name, so both must be set before registering.
    final DataRef dataRef = fieldOptionComposite.getDataRef();
    final ElementsTreeToCompositeMappingContext context = (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    context.addFieldOption(dataRef, fieldOptionComposite);
  }
}
