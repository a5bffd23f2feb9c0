/*
 * Offers a flow option composite to the consumer only when the predicate accepts it, and visits
 * nothing beyond the composite itself.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class FlowOptionCompositeScanner implements CompositeScanner<FlowOptionComposite> {

   @Override
   public void scan(FlowOptionComposite flowOptionComposite, final Consumer<CompositeProjection> consumer, final Predicate<CompositeProjection> isApplicable) {
      // A rejected composite ends the scan without calling the consumer.
      if (!isApplicable.test(flowOptionComposite)) {
         return;
      }
      consumer.accept(flowOptionComposite);

   }

}
