/*
 * Walks a program composite depth-first: if the predicate accepts it, the consumer receives the
 * program, then each module goes to the scanner the factory returns for ModuleComposite, with the
 * same consumer and predicate.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.projection.CompositeProjection;

public class ProgramCompositeScanner implements CompositeScanner<ProgramComposite> {

    @Override
    public void scan(ProgramComposite programComposite, Consumer<CompositeProjection> consumer,
        Predicate<CompositeProjection> isApplicable) {
        // A rejected program ends the walk here, so none of its modules are visited even if they
        // would pass.
        if (!isApplicable.test(programComposite)) return;

        consumer.accept(programComposite);

        for (ModuleComposite moduleComposite : programComposite.getModules()) {
            CompositeScanner<ModuleComposite> compositeScanner =
                CompositeScannerFactory.getCompositeScanner(ModuleComposite.class);
            compositeScanner.scan(moduleComposite, consumer, isApplicable);
        }
    }
}
