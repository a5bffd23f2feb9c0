/*
 * Scans a component dependency composite by treating the composite itself as its only projection:
 * the predicate decides whether it is passed on, and nothing inside it is visited.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ComponentDependencyCompositeScanner implements CompositeScanner<ComponentDependencyComposite>  {
    //-------------------------------------------------------------------------------------------


    //-------------------------------------------------------------------------------------------
    // Api
    //-------------------------------------------------------------------------------------------

    @Override
    public void scan(ComponentDependencyComposite componentDependencyComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
        // The composite is tested as a CompositeProjection; if the predicate rejects it, the
        // method returns and the consumer is never called.
        if (isApplicable.test(componentDependencyComposite) == false) {
            return;
        }

        // At most one projection is emitted per call.
        consumer.accept(componentDependencyComposite);
    }

    //-------------------------------------------------------------------------------------------

}
