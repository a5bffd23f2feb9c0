/*
 * Visits a single program expansion: the consumer gets it only if the predicate accepts it, and no
 * nested composites are scanned.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class ProgramExpansionCompositeScanner implements CompositeScanner<ProgramExpansionComposite> {

    @Override
    public void scan(ProgramExpansionComposite programExpansionComposite, Consumer<CompositeProjection> consumer,
        Predicate<CompositeProjection> isApplicable) {
        if (!isApplicable.test(programExpansionComposite)) return;

        consumer.accept(programExpansionComposite);
    }
}
