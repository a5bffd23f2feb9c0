/*
 * Reports a module-type composite to the consumer as its only projection, provided the predicate
 * accepts it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ModuleTypeCompositeScanner implements CompositeScanner<ModuleTypeComposite> {
    @Override
    public void scan(ModuleTypeComposite moduleTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // Rejection ends the scan with no consumer call; the composite itself serves as the tested
        // projection.
        if (!isApplicable.test(moduleTypeComposite))
            return;

        consumer.accept(moduleTypeComposite);
    }
}
