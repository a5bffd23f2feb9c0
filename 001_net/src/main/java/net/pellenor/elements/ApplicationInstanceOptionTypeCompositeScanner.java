/*
 * Hands one composite to a consumer only when the given predicate accepts it, and reports nothing
 * else.
 */
package net.pellenor.elements;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ApplicationInstanceOptionTypeCompositeScanner implements CompositeScanner<ApplicationInstanceOptionTypeComposite> {

    @Override
    public void scan(ApplicationInstanceOptionTypeComposite applicationInstanceOptionTypeComposite,
                     Consumer<CompositeProjection> consumer,
                     Predicate<CompositeProjection> isApplicable) {

        // A rejected composite ends the scan without any consumer call.
        if (!isApplicable.test(applicationInstanceOptionTypeComposite))
            return;

        // The composite itself is passed as the projection, which compiles only because its type
        // is a CompositeProjection.
        consumer.accept(applicationInstanceOptionTypeComposite);

    }

}
