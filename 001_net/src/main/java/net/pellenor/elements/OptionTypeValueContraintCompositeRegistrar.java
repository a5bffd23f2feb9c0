/*
 * Registers a composite in the elements mapping context under its own data ref, which is the same
 * call the factory's addToMapping makes.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class OptionTypeValueContraintCompositeRegistrar implements CompositeRegistrar<OptionTypeValueContraintComposite> {
  private final CompositeMappingContext mappingContext;

  public OptionTypeValueContraintCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(OptionTypeValueContraintComposite composite) {
    // The key is built from the composite's id and name at call time, so register only after those
    // fields are populated.
    final DataRef dataRef = composite.getDataRef();
    ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
      .addOptionTypeValueContraint(dataRef, composite);
  }
}
