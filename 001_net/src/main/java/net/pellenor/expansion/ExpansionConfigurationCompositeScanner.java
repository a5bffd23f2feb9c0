/*
 * Walks an expansion configuration composite depth-first, passing it and then each of its programs
 * to a consumer. The predicate gates every node. If the configuration fails the predicate, neither
 * it nor any program below it is visited. Each program goes to the scanner the factory returns for
 * ProgramComposite, with the same consumer and predicate.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ExpansionConfigurationCompositeScanner implements CompositeScanner<ExpansionConfigurationComposite> {

    @Override
    public void scan(
            final ExpansionConfigurationComposite expansionConfigurationComposite,
            final Consumer<CompositeProjection> consumer,
            final Predicate<CompositeProjection> isApplicable) {
        // A rejected root ends the scan at once, so its programs are skipped even if they would
        // pass the predicate.
        if (!isApplicable.test(expansionConfigurationComposite)) {
            return;
        }
        consumer.accept(expansionConfigurationComposite);
        for (final ProgramComposite programComposite : expansionConfigurationComposite.getPrograms()) {
            final CompositeScanner<ProgramComposite> compositeScanner = CompositeScannerFactory.getCompositeScanner(ProgramComposite.class);
            compositeScanner.scan(programComposite, consumer, isApplicable);
        }

    }

}
