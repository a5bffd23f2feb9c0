/*
 * Scans an anchor composite by handing it to the consumer when the predicate accepts it, and
 * visits nothing beyond that single node.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class AnchorCompositeScanner implements CompositeScanner<AnchorComposite> {

    @Override
    public void scan(AnchorComposite anchorComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {
        // A rejected composite is skipped entirely, so the consumer is never called for it.
        if (!isApplicable.test(anchorComposite)) {
            return;
        }
        consumer.accept(anchorComposite);
        // There are currently no descendants of this composite type
    }
}
