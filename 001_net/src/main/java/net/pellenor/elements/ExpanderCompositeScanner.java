/*
 * Walks an expander composite in pre-order, giving the expander itself and then each anchor and
 * custom anchor to the consumer through the scanner the factory returns for each child's class.
 * The same consumer and predicate are passed unchanged to those child scanners.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ExpanderCompositeScanner implements CompositeScanner<ExpanderComposite> {

    @Override
    public void scan( ExpanderComposite expanderComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable ) {
        // A rejected expander ends the walk here, so none of its anchors are visited even if they
        // would pass.
        if ( isApplicable.test(expanderComposite) == false ) {
            return;
        }
        consumer.accept(expanderComposite);
        for (AnchorComposite anchorComposite : expanderComposite.getAnchors()) {
            CompositeScannerFactory.getCompositeScanner(AnchorComposite.class ).scan(anchorComposite, consumer, isApplicable);
        }
        // Custom anchors are reached only after every plain anchor.
        for (CustomAnchorComposite customAnchorComposite : expanderComposite.getCustomAnchors()) {
            CompositeScannerFactory.getCompositeScanner(CustomAnchorComposite.class ).scan(customAnchorComposite, consumer, isApplicable);
        }
    }

}
