package net.pellenor.composite;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.projection.CompositeProjection;

/** Visits a sample composite and, depth first, its children that meet the condition. */
public class SampleCompositeScanner implements CompositeScanner<SampleComposite> {

    public void scan(SampleComposite composite, Consumer<CompositeProjection> scanConsumer, Predicate<CompositeProjection> scanCondition) {
        for (SampleComposite child : composite.children) {
            if (scanCondition.test(child)) {
                scanConsumer.accept(child);
                scan(child, scanConsumer, scanCondition);
            }
        }
    }
}
