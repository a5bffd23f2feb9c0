package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * This class scans {@link DataChildComposite} objects and passes the applicable ones to a consumer.
 */
public class DataChildCompositeScanner implements CompositeScanner<DataChildComposite> {

  /**
   * Only the composite itself is offered to the consumer and no children are visited. A composite
   * the predicate rejects is skipped silently.
   */
  @Override
  public void scan(DataChildComposite dataChildComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
    if (!isApplicable.test(dataChildComposite)) {
      return;
    }

    consumer.accept(dataChildComposite);
  }
}
