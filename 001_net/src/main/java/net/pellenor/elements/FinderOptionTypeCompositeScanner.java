/*
 * Passes a single FinderOptionTypeComposite to the consumer when the predicate accepts it; nothing
 * beneath it is visited, so a scan yields at most one projection.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class FinderOptionTypeCompositeScanner implements 
    CompositeScanner<FinderOptionTypeComposite> {

  @Override
  public void scan(
      FinderOptionTypeComposite finderOptionTypeComposite,
      Consumer<CompositeProjection> consumer, 
      Predicate<CompositeProjection> isApplicable) {

    // A rejected composite is dropped silently, with no consumer call.
    if (! isApplicable.test(finderOptionTypeComposite)) {
      return;
    }

    consumer.accept(finderOptionTypeComposite);
  }

}
