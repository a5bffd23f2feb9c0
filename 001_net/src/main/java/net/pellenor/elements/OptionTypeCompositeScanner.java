/*
 * Walks an option type composite during a scan. If the predicate accepts it, the consumer receives
 * it first, and the scan then continues into its value constraint.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class OptionTypeCompositeScanner implements CompositeScanner<OptionTypeComposite> {
  @Override
  public void scan(
      final OptionTypeComposite optionTypeComposite,
      final Consumer<CompositeProjection> consumer,
      final Predicate<CompositeProjection> isApplicable) {
    // A rejected option type is not visited, and its value constraint is not scanned either.
    if (!isApplicable.test(optionTypeComposite)) {
      return;
    }

    consumer.accept(optionTypeComposite);

    // The constraint scanner comes from the shared scanner factory and receives the same consumer
    // and predicate, so the same filtering applies at the constraint level.
    final CompositeScanner<OptionTypeValueContraintComposite> optionTypeValueContraintCompositeCompositeScanner = CompositeScannerFactory.getCompositeScanner(OptionTypeValueContraintComposite.class);

    optionTypeValueContraintCompositeCompositeScanner.scan(optionTypeComposite.getValueConstraint(), consumer, isApplicable);
  }
}
