package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * A ComponentOptionType holds no child composites, so a scan passes at most the root object to the
 * consumer. Its options are not scanned.
 */
public class ComponentOptionTypeCompositeScanner implements CompositeScanner<ComponentOptionTypeComposite> {

    @Override
    public void scan(ComponentOptionTypeComposite componentOptionTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // Stage 1: if the root object isn't applicable, there is no point in scanning.
        if (!isApplicable.test(componentOptionTypeComposite)) {
            return;
        }
        // Stage 2: pass through the root object
        consumer.accept(componentOptionTypeComposite);
        // nothing more to do
    }

}
