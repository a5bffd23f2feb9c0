/*
 * Scans one MappingTestComposite by passing the composite itself to the consumer as its only
 * projection, if the predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class MappingTestCompositeScanner implements CompositeScanner<MappingTestComposite> {

  @Override
  public void scan(MappingTestComposite mappingTestComposite, Consumer<CompositeProjection> consumer,
                   Predicate<CompositeProjection> isApplicable) {
    // When the predicate rejects the composite, the scan produces nothing and the consumer is
    // never called.
    if (!isApplicable.test(mappingTestComposite)) {
      return;
    }
    consumer.accept(mappingTestComposite);


  }
}
