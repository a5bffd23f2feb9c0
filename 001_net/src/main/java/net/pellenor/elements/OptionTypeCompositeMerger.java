/*
 * Merges one option type into an existing one in place: the original is changed and returned, not
 * copied.
 */
package net.pellenor.elements;

import static java.util.Objects.nonNull;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeMerger;

public class OptionTypeCompositeMerger implements CompositeMerger<OptionTypeComposite> {
  public OptionTypeCompositeMerger() {}

  @Override
  public OptionTypeComposite merge(
      final OptionTypeComposite original, final OptionTypeComposite other) {
    final OptionTypeComposite composite = original;

    ModelExecutionStack.getStack()
        .startTrace("OptionTypeCompositeMerger.merge")
        .with("composite", composite);

    // A null or empty name or description in other keeps the original's value. For example, if
    // other has name "" and description "size", only the description changes.
    if (nonNull(other.getName()) && !other.getName().isEmpty()) {
      composite.setName(other.getName());
    }

    if (nonNull(other.getDescription()) && !other.getDescription().isEmpty()) {
      composite.setDescription(other.getDescription());
    }

    // A non-null constraint replaces the original's constraint by reference; the two constraints
    // are not combined. The id and element types are never taken from other.
    if (nonNull(other.getValueConstraint())) {
      composite.setValueConstraint(other.getValueConstraint());
    }

    ModelExecutionStack.getStack().stopTrace("OptionTypeCompositeMerger.merge");

    return original;
  }
}
