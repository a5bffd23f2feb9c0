/*
 * Scans a custom extension composite by passing the composite itself, as a projection, to the
 * consumer only when the predicate accepts it; no other projections are visited.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class CustomExtensionCompositeScanner implements CompositeScanner<CustomExtensionComposite> {
    @Override
    public void scan(CustomExtensionComposite customExtensionComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // A rejected composite ends the scan with no consumer call.
        if (!isApplicable.test(customExtensionComposite)) {
            return;
        }
        consumer.accept(customExtensionComposite);
    }
}
