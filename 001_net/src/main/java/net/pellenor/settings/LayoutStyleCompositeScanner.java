/*
 * Passes a layout style composite to the consumer only if the predicate accepts it; the scan
 * covers just that one composite.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class LayoutStyleCompositeScanner implements CompositeScanner<LayoutStyleComposite> {
    @Override
    public void scan(LayoutStyleComposite layoutStyleComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite ends the scan with the consumer never called.
        if(!isApplicable.test(layoutStyleComposite)) return;
        consumer.accept(layoutStyleComposite);
    }
}
