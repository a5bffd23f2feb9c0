/*
 * Hands the given composite, treated as a projection, to the consumer only when the predicate
 * accepts it; nothing else is visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class CommandAccessRightCompositeScanner implements CompositeScanner<CommandAccessRightComposite> {

  @Override
  public void scan(CommandAccessRightComposite commandAccessRightComposite,
                   Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {

    // A rejected composite produces no consumer call at all, so callers see either one projection
    // or none.
    if (!isApplicable.test(commandAccessRightComposite)) {
      return;
    }
    consumer.accept(commandAccessRightComposite);
  }
}
