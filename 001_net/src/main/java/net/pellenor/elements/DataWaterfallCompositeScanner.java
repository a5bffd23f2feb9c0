/*
 * Walks a DataWaterfallComposite depth-first. It passes the composite to the consumer, then runs
 * each of its tables through the scanner the factory returns for DataWaterfallTableComposite, with
 * the same consumer and predicate.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class DataWaterfallCompositeScanner implements CompositeScanner<DataWaterfallComposite> {

  @Override
  public void scan(DataWaterfallComposite dataWaterfallComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
    // A rejected composite cuts off the whole subtree, so none of its tables reach the consumer,
    // even ones the predicate would accept.
    if (!isApplicable.test(dataWaterfallComposite)) {
      return;
    }

    consumer.accept(dataWaterfallComposite);
    for (DataWaterfallTableComposite dataWaterfallTableComposite : dataWaterfallComposite.getDataWaterfallTables()) {
      CompositeScannerFactory.<DataWaterfallTableComposite>getCompositeScanner(DataWaterfallTableComposite.class)
          .scan(dataWaterfallTableComposite, consumer, isApplicable);
    }
  }

}
