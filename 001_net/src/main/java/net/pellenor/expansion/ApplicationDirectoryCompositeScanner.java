/*
 * Scans an application directory composite by passing only the composite itself, as a projection,
 * to the consumer when the predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ApplicationDirectoryCompositeScanner implements CompositeScanner<ApplicationDirectoryComposite> {
   @Override
   public void scan(ApplicationDirectoryComposite applicationDirectoryComposite,
      Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
      // If the predicate rejects it, the consumer is never called, so each scan yields one
      // projection or none.
      if (!isApplicable.test(applicationDirectoryComposite)) {
         return;
      }
      consumer.accept(applicationDirectoryComposite);
   }
}
