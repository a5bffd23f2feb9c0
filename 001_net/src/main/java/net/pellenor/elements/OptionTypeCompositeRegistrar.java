/*
 * Registers an option type composite in the elements mapping context under its data reference. It
 * then registers the composite's value constraint, if present, through a constraint registrar that
 * shares the same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class OptionTypeCompositeRegistrar implements CompositeRegistrar<OptionTypeComposite> {
  private final CompositeMappingContext mappingContext;

  public OptionTypeCompositeRegistrar(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(final OptionTypeComposite composite) {
    // The key is built from the id and name as they are at this moment.
    final DataRef dataRef = composite.getDataRef();

    mappingContext
        .getMappingContext(ElementsTreeToCompositeMappingContext.class)
        .addOptionType(dataRef, composite);

    registerValueConstraint(composite.getValueConstraint());
  }

  private void registerValueConstraint(
      final OptionTypeValueContraintComposite optionTypeValueContraintComposite) {
    // An option type without a constraint stops after its own registration.
    if (optionTypeValueContraintComposite == null) {
      return;
    }

    // A new registrar is made on each call and shares the mapping context, so the constraint is
    // recorded in the same context as its option type.
    final OptionTypeValueContraintCompositeRegistrar optionTypeValueContraintCompositeRegistrar =
        new OptionTypeValueContraintCompositeRegistrar(mappingContext);

    optionTypeValueContraintCompositeRegistrar.registerComposite(
        optionTypeValueContraintComposite);
  }
}
