/*
 * Scanning a CustomInsertionComposite hands the composite itself to the consumer when the
 * predicate accepts it, without visiting anything inside it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class CustomInsertionCompositeScanner implements CompositeScanner<CustomInsertionComposite> {
  @Override
  public void scan(
      final CustomInsertionComposite customInsertionComposite,
      final Consumer<CompositeProjection> consumer,
      final Predicate<CompositeProjection> isApplicable
  ) {
    // When the predicate rejects the composite, the method returns without ever calling the
    // consumer.
    if (!isApplicable.test(customInsertionComposite)) {
      return;
    }
    consumer.accept(customInsertionComposite);
  }

}
