/*
 * Hands a source type composite to the consumer only when the predicate accepts it; the scan
 * visits just that one object.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class SourceTypeCompositeScanner implements CompositeScanner<SourceTypeComposite> {
    @Override
    public void scan(SourceTypeComposite sourceTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite returns early, so the consumer never receives it.
        if (!isApplicable.test(sourceTypeComposite)) {
            return;
        }
        consumer.accept(sourceTypeComposite);
    }
}
