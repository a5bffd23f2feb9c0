/*
 * Visits one option composite during a scan. If the predicate accepts it, the composite goes to
 * the consumer, and the scan stops there without descending into anything the option references.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class OptionCompositeScanner implements CompositeScanner<OptionComposite> {
  @Override
  public void scan(
      final OptionComposite optionComposite,
      final Consumer<CompositeProjection> consumer,
      final Predicate<CompositeProjection> isApplicable) {
    // A rejected composite is skipped entirely, so the consumer never sees it.
    if (!isApplicable.test(optionComposite)) {
      return;
    }

    consumer.accept(optionComposite);
  }
}
