/*
 * Hands a module composite to the consumer as one projection, but only when the predicate accepts
 * it; nothing beneath it is visited.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ModuleCompositeScanner implements CompositeScanner<ModuleComposite> {

  public void scan(
    ModuleComposite moduleComposite,
    Consumer<CompositeProjection> consumer,
    Predicate<CompositeProjection> isApplicable
  ) {
    // A rejected composite returns without ever calling the consumer.
    if (!isApplicable.test(moduleComposite)) {
      return;
    }
    consumer.accept(moduleComposite);
  }

}
