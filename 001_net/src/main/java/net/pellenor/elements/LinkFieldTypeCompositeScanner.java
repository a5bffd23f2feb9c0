/*
 * Reports one LinkFieldTypeComposite as a leaf, handing it to the consumer only if the predicate
 * accepts it; nothing beneath it is visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class LinkFieldTypeCompositeScanner implements CompositeScanner<LinkFieldTypeComposite> {
    @Override
    public void scan(LinkFieldTypeComposite linkFieldTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite yields no callback at all.
        if(!isApplicable.test(linkFieldTypeComposite)) return;
        consumer.accept(linkFieldTypeComposite);
    }
}
