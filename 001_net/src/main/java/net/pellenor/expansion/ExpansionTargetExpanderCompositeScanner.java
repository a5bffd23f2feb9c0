/*
 * Scans a single expansion target expander composite, passing the composite itself and nothing
 * else to the consumer, but only when the applicability predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ExpansionTargetExpanderCompositeScanner
                implements CompositeScanner<ExpansionTargetExpanderComposite> {

    @Override
    public void scan(ExpansionTargetExpanderComposite expansionTargetExpanderComposite,
            Consumer<CompositeProjection> consumer,
            Predicate<CompositeProjection> isApplicable) {
        
        // A rejected composite ends the scan with no call to the consumer.
        if(!isApplicable.test(expansionTargetExpanderComposite)) {
            return;
        }
        
        consumer.accept(expansionTargetExpanderComposite);
        
    }

}
