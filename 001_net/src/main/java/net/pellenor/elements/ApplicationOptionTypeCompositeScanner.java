/*
 * Scans an ApplicationOptionTypeComposite as a single node: the composite itself goes to the
 * consumer when the predicate accepts it.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ApplicationOptionTypeCompositeScanner  implements CompositeScanner<ApplicationOptionTypeComposite> {
    public void scan(ApplicationOptionTypeComposite applicationOptionTypeComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // A rejected composite yields no callback, and nothing beneath it is visited.
        if (!isApplicable.test(applicationOptionTypeComposite)) { return; }
        consumer.accept(applicationOptionTypeComposite);
    }
}
