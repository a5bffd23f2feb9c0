/*
 * Visits a composite during a scan. It hands the composite itself to the consumer when the
 * predicate accepts it and descends into nothing else, so this scanner never offers the
 * composite's options.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class OptionTypeValueContraintCompositeScanner implements CompositeScanner<OptionTypeValueContraintComposite> {
  @Override
  public void scan(final OptionTypeValueContraintComposite optionTypeValueContraintComposite, final Consumer<CompositeProjection> consumer, final Predicate<CompositeProjection> isApplicable) {
    if(!isApplicable.test(optionTypeValueContraintComposite)) {
      return;
    }
    consumer.accept(optionTypeValueContraintComposite);
  }
}
