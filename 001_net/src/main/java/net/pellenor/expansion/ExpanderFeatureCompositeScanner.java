/*
 * Walks an expander feature composite depth first, passing it to the consumer and then each
 * feature segment to the scanner the factory returns for that type, with the same consumer and
 * predicate.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ExpanderFeatureCompositeScanner implements CompositeScanner<ExpanderFeatureComposite> {
  @Override
  public void scan(ExpanderFeatureComposite expanderFeatureComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
    // A rejected composite skips its segments too, so the predicate prunes whole subtrees.
    if (!isApplicable.test(expanderFeatureComposite)) {
      return;
    }

    // The parent reaches the consumer before any of its segments.
    consumer.accept(expanderFeatureComposite);

    for (FeatureSegmentComposite featureSegmentComposite : expanderFeatureComposite.getFeatureSegments()) {
      CompositeScannerFactory.getCompositeScanner(FeatureSegmentComposite.class).scan(featureSegmentComposite, consumer,isApplicable);
    }
  }
}
