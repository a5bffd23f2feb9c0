/*
 * Handles a single table composite as a leaf of the scan and descends into nothing beneath it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class DataWaterfallTableCompositeScanner implements CompositeScanner<DataWaterfallTableComposite> {

  @Override
  public void scan(DataWaterfallTableComposite dataWaterfallTableComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
    // The predicate alone decides whether this table reaches the consumer.
    if (!isApplicable.test(dataWaterfallTableComposite)) {
      return;
    }

    consumer.accept(dataWaterfallTableComposite);
  }

}
