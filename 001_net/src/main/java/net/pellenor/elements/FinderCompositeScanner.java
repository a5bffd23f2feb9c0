/*
 * Walks a finder composite tree depth-first and emits each accepted node to the consumer. The
 * finder comes first, then scanners from the factory handle its field-operator pairs, then its
 * options, with the same consumer and predicate passed down.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class FinderCompositeScanner implements CompositeScanner<FinderComposite> {
  @Override
  public void scan(final FinderComposite finderComposite,
                   final Consumer<CompositeProjection> consumer,
                   final Predicate<CompositeProjection> isApplicable) {
    // A rejected finder skips its whole subtree, so none of its pairs or options are tested or
    // emitted.
    if (!isApplicable.test(finderComposite)) {
      return;
    }

    consumer.accept(finderComposite);

    // All pairs are visited before any option, each list in its own iteration order.
    for (final FieldOperatorPairComposite fieldOperatorPairComposite : finderComposite.getFieldOperatorPairs()) {
      CompositeScannerFactory.getCompositeScanner(FieldOperatorPairComposite.class)
          .scan(fieldOperatorPairComposite, consumer, isApplicable);
    }

    for (final FinderOptionComposite finderOptionComposite : finderComposite.getFinderOptions()) {
      CompositeScannerFactory.getCompositeScanner(FinderOptionComposite.class)
          .scan(finderOptionComposite, consumer, isApplicable);
    }
  }
}
