/*
 * Enriches an option type composite by handing its value constraint, if there is one, to a
 * constraint enricher that shares the same mapping context. The option type's own fields are left
 * unchanged. The work is bracketed by a trace on the shared model execution stack, whose start and
 * stop labels use the same string.
 */
package net.pellenor.elements;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class OptionTypeCompositeEnricher implements CompositeEnricher<OptionTypeComposite> {
  private final CompositeMappingContext mappingContext;

  public OptionTypeCompositeEnricher(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /*
   * Enrich the sub-objects of the composite that can be further enriched.
   *
   * @param composite the composite to enrich
   */
  @Override
  public void enrich(final OptionTypeComposite composite) {
    ModelExecutionStack.getStack()
        .startTrace("OptionTypeCompositeEnricher.enrich(OptionType")
        .with("composite", composite);

    // Only the value constraint is enriched; the element types are not visited here.
    enrichOptionTypeValueContraint(composite.getValueConstraint());

    ModelExecutionStack.getStack().stopTrace("OptionTypeCompositeEnricher.enrich(OptionType");
  }

  private void enrichOptionTypeValueContraint(
      final OptionTypeValueContraintComposite optionTypeValueContraintComposite) {
    // A missing constraint means there is nothing to enrich, and this is not treated as an error.
    if (optionTypeValueContraintComposite == null) {
      return;
    }

    // A fresh constraint enricher is made on each call and shares this enricher's mapping context.
    final OptionTypeValueContraintCompositeEnricher optionTypeValueContraintCompositeEnricher =
        new OptionTypeValueContraintCompositeEnricher(mappingContext);

    optionTypeValueContraintCompositeEnricher.enrich(optionTypeValueContraintComposite);
  }
}
