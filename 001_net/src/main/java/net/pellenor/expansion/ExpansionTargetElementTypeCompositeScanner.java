/*
 * Passes a composite to the consumer at most once, and only if the predicate accepts it; nothing
 * inside the composite is visited.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * Passes an ExpansionTargetElementTypeComposite to the consumer when it is applicable.
 */
public class ExpansionTargetElementTypeCompositeScanner implements CompositeScanner<ExpansionTargetElementTypeComposite> {
  /**
   * The scanner has no fields, so one instance can serve many scans.
   */
  public ExpansionTargetElementTypeCompositeScanner() {
  }

    @Override
  public void scan(ExpansionTargetElementTypeComposite expansionTargetElementTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
    // A rejected composite returns here, so the consumer is never called for it.
    if(!isApplicable.test(expansionTargetElementTypeComposite)) {
      return;
    }
    consumer.accept(expansionTargetElementTypeComposite);

    // NO DEEP NESTING YET
  }



}
