/*
 * Scans an expander config file composite by passing the composite itself, as its only projection,
 * to the consumer when the filter accepts it; nothing inside it is visited.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ExpanderConfigFileCompositeScanner implements CompositeScanner<ExpanderConfigFileComposite>
{
    @Override
    public void scan(
            ExpanderConfigFileComposite expanderConfigFileComposite,
            Consumer<CompositeProjection> consumer,
            Predicate<CompositeProjection> isApplicable)
    {
        // A rejected composite yields no projections, so the consumer receives nothing for it.
        if (!isApplicable.test(expanderConfigFileComposite)) {
            return;
        }
        consumer.accept(expanderConfigFileComposite);
    }
}
