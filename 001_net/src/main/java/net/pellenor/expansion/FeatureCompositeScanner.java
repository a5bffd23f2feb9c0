/*
 * Walks a feature composite depth-first, passing it and then each of its expander features to the
 * consumer, with each expander feature handed to the scanner the factory returns for its type.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class FeatureCompositeScanner implements CompositeScanner<FeatureComposite> {

    @Override
    public void scan(FeatureComposite composite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite prunes its whole branch, so none of its expander features are
        // visited.
        if (!isApplicable.test(composite)) {
            return;
        }
        // The parent is emitted before its children, so the consumer sees pre-order.
        consumer.accept(composite);
        for (ExpanderFeatureComposite expanderFeature : composite.getExpanderFeatures()) {
            CompositeScanner<ExpanderFeatureComposite> scanner = CompositeScannerFactory.getCompositeScanner(ExpanderFeatureComposite.class);
            scanner.scan(expanderFeature, consumer, isApplicable);
        }
    }

}
