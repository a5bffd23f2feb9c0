/*
 * Passes the given composite itself, and nothing nested in it, to the consumer only when the
 * predicate accepts it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ModelExtensionCompositeScanner implements CompositeScanner<ModelExtensionComposite> {
  @Override
  public void scan(
      ModelExtensionComposite modelExtensionComposite,
      Consumer<CompositeProjection> consumer,
      Predicate<CompositeProjection> isApplicable) {

    // A rejected composite is never handed over, so each scan makes at most one consumer call.
    if (!isApplicable.test(modelExtensionComposite)) return;
    consumer.accept(modelExtensionComposite);
  }
}
