/*
 * Passes one additional-expansion-step composite to the consumer only if the applicability
 * predicate accepts it, and visits nothing beyond that composite.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class AdditionalExpansionStepCompositeScanner
    implements CompositeScanner<AdditionalExpansionStepComposite> {

  @Override
  public void scan(AdditionalExpansionStepComposite additionalExpansionStepComposite,
      Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
    // A rejected composite returns at once, so the consumer is never called for it.
    if (!isApplicable.test(additionalExpansionStepComposite)) {
      return;
    }

    consumer.accept(additionalExpansionStepComposite);
  }

}
