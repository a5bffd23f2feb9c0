/*
 * Scanner for a composite that has no children: the composite is tested once against the predicate
 * and, only if it passes, handed itself to the consumer.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ExpansionOptionTypeCompositeScanner implements CompositeScanner<ExpansionOptionTypeComposite> {
  public void scan(
          ExpansionOptionTypeComposite expansionOptionTypeComposite,
          Consumer<CompositeProjection> consumer,
          Predicate<CompositeProjection> isApplicable
  ) {
      // A rejected composite yields nothing, and no deeper parts are ever visited.
      if (!isApplicable.test(expansionOptionTypeComposite)) {
          return;
      }
      consumer.accept(expansionOptionTypeComposite);
      
  }
}
