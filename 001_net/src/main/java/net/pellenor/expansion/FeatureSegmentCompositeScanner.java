/*
 * Scans a feature segment composite by handing the composite itself, as its one projection, to the
 * consumer when the predicate accepts it.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class FeatureSegmentCompositeScanner implements CompositeScanner<FeatureSegmentComposite> {

    public FeatureSegmentCompositeScanner() {

    }

    //
    // CompositeScanner methods.
    //

    public void scan(FeatureSegmentComposite featureSegmentComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {

        // A rejected composite yields nothing, so the consumer is not called.
        if (isApplicable.test(featureSegmentComposite) == false) {
            return;
        }
        consumer.accept(featureSegmentComposite);
    }
}
