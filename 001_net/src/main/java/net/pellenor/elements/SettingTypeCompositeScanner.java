/*
 * Scanning passes only the given composite itself to the consumer, as a projection, and only when
 * the predicate accepts it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class SettingTypeCompositeScanner implements CompositeScanner<SettingTypeComposite> {

    @Override
    public void scan (SettingTypeComposite settingTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite reaches no consumer call at all.
        if (!isApplicable.test(settingTypeComposite)) {
            return;
        }

        consumer.accept(settingTypeComposite);
    }
}
