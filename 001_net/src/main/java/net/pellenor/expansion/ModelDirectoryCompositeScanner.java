/*
 * Passes a model directory composite to the consumer as its own projection, but only when the
 * applicability predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ModelDirectoryCompositeScanner implements CompositeScanner<ModelDirectoryComposite>
{
    public void scan( ModelDirectoryComposite modelDirectoryComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable )
    {
        // A rejected composite produces no projection, so the consumer is not called.
        if ( ! isApplicable.test( modelDirectoryComposite ) )
        {
            return;
        }

        consumer.accept( modelDirectoryComposite );
    }
}
