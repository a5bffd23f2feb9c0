package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

/**
 * Custom scanner implementation for the AccessRight composite model.
 */
public class AccessRightCompositeScanner implements CompositeScanner<AccessRightComposite> {

    /**
     * Emits only the access right itself. Linked composites are not visited, and nothing is
     * emitted when the predicate rejects it.
     */
    @Override
    public void scan(AccessRightComposite accessRightComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        if (!isApplicable.test(accessRightComposite)) return;

        // send the access right itself
        consumer.accept(accessRightComposite);
    }
}
