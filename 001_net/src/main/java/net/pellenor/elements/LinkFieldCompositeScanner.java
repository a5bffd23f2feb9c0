/*
 * Passes a link field composite to the consumer, as its only projection, when the predicate
 * accepts it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class LinkFieldCompositeScanner implements CompositeScanner<LinkFieldComposite> {

    @Override
    public void scan(LinkFieldComposite linkFieldComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite produces no consumer call at all.
        if (!isApplicable.test(linkFieldComposite)) {
            return;
        }

        // Consume linkField composite
        consumer.accept(linkFieldComposite);
    }

}
