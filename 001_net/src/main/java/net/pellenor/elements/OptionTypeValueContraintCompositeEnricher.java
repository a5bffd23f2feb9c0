/*
 * Turns a composite's raw option composites into element options, which is the step that makes the
 * composite's getOption and setOption usable. enrich wraps the work in a trace on the stack
 * returned by ModelExecutionStack.getStack(). convertOptions maps each option through one
 * OptionCompositeConverter bound to the composite and the mapping context.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.conversion.OptionCompositeConverter;
import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.projection.ElementOption;

public class OptionTypeValueContraintCompositeEnricher implements CompositeEnricher<OptionTypeValueContraintComposite> {

  private final CompositeMappingContext mappingContext;

  public OptionTypeValueContraintCompositeEnricher(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(final OptionTypeValueContraintComposite composite) {
    ModelExecutionStack.getStack().startTrace("OptionTypeValueContraintCompositeEnricher.enrich(OptionTypeValueContraint")
        .with("composite", composite);
    // options
    convertOptions(composite);
    ModelExecutionStack.getStack().stopTrace("OptionTypeValueContraintCompositeEnricher.enrich(OptionTypeValueContraint");
  }

  private void convertOptions(final OptionTypeValueContraintComposite optionTypeValueContraint) {
    ModelExecutionStack.getStack().startTrace("OptionTypeValueContraintCompositeEnricher.convertOptions");
    final List<ElementOption<OptionTypeValueContraintComposite>> options = new ArrayList<>();
    optionTypeValueContraint.getOptions()
      .stream()
      .map(new OptionCompositeConverter<OptionTypeValueContraintComposite>(optionTypeValueContraint, mappingContext)::convertOption)
      .forEach(options::add);
    // Replaces the list outright, so enriching twice discards any values added earlier through
    // setOption. An empty options list still yields a non-null empty list, which lets setOption
    // work.
    optionTypeValueContraint.setElementOptions(options);
    ModelExecutionStack.getStack().stopTrace("OptionTypeValueContraintCompositeEnricher.convertOptions");
  }
}
