/*
 * Passes a presentation settings composite to the consumer as its own projection, but only when
 * the predicate accepts it.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * PresentationSettings-specific scanner.
 */
public class PresentationSettingsCompositeScanner implements CompositeScanner<PresentationSettingsComposite>
{
    @Override
    public void scan
    (
        PresentationSettingsComposite presentationSettingsComposite,
        Consumer<CompositeProjection> consumer,
        Predicate<CompositeProjection> isApplicable
    )
    {
        // When the predicate rejects the composite, the scan ends without calling the consumer.
        if(!isApplicable.test(presentationSettingsComposite))
        {
            return;
        }

        // The composite itself is emitted, so each scan yields zero or one projection.
        consumer.accept(presentationSettingsComposite);
    }
}
