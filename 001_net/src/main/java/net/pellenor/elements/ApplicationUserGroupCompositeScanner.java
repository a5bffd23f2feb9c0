/*
 * Tests an application user group composite once against the given predicate and hands it to the
 * consumer only if it passes; nothing inside the composite is scanned.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ApplicationUserGroupCompositeScanner implements CompositeScanner<ApplicationUserGroupComposite> {
  @Override
  public void scan(ApplicationUserGroupComposite applicationUserGroupComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
    // Handle the composite itself
    if(!isApplicable.test(applicationUserGroupComposite)){
      return;
    }

    // The composite itself is the projection passed on, so the consumer gets it at most once per
    // call.
    consumer.accept(applicationUserGroupComposite);
  }
}
