/*
 * Treats a finder option as a leaf: the option goes to the consumer only when the predicate
 * accepts it, and nothing below it is scanned.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class FinderOptionCompositeScanner implements CompositeScanner<FinderOptionComposite> {
  @Override
  public void scan(final FinderOptionComposite finderOptionComposite,
                   final Consumer<CompositeProjection> consumer,
                   final Predicate<CompositeProjection> isApplicable) {
    if (!isApplicable.test(finderOptionComposite)) {
      return;
    }

    consumer.accept(finderOptionComposite);
  }
}
