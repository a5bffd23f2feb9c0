/*
 * Hands a settings directory composite to the consumer as its only projection, provided the
 * predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * <p>
 * Scans for {@link net.pellenor.projection.CompositeProjection} within an
 * {@link SettingsDirectoryComposite}
 * </p>
 *
 */
public class SettingsDirectoryCompositeScanner implements CompositeScanner<SettingsDirectoryComposite> {

    public SettingsDirectoryCompositeScanner() {
    }

    public void scan(SettingsDirectoryComposite aSettingsDirectoryComposite, final Consumer<CompositeProjection> consumer, final Predicate<CompositeProjection> isApplicable) {

        // The composite is tested as a CompositeProjection itself, so a rejected composite gives
        // the consumer nothing.
        if(!isApplicable.test(aSettingsDirectoryComposite)){
            return;
        }

        // Only the composite itself is passed on; nothing inside it is visited.
        consumer.accept(aSettingsDirectoryComposite);
    }
}
