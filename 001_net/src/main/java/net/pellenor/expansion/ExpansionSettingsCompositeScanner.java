/*
 * Walks an expansion settings composite depth-first, handing each accepted node to a consumer
 * before its children. Children are visited through scanners fetched from the factory by class, in
 * a fixed order: program expansions, settings directories, expansion options, then model
 * directories.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.projection.CompositeProjection;

public class ExpansionSettingsCompositeScanner implements CompositeScanner<ExpansionSettingsComposite> {
	@Override
	public void scan(ExpansionSettingsComposite expansionSettingsComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
		// A rejected node is skipped along with its whole subtree, because the child loops below
		// are never reached.
		if (!isApplicable.test(expansionSettingsComposite)) {
			return;
		}
		// The parent reaches the consumer before any child, so output arrives in pre-order.
		consumer.accept(expansionSettingsComposite);
		for (ProgramExpansionComposite programExpansionComposite : expansionSettingsComposite.getProgramExpansions()) {
			// Each child scanner gets the same consumer and predicate, so the filter applies at
			// every depth.
			CompositeScannerFactory.getCompositeScanner(ProgramExpansionComposite.class).scan(programExpansionComposite, consumer, isApplicable);
		}
		for (SettingsDirectoryComposite settingsDirectoryComposite : expansionSettingsComposite.getSettingsDirectorys()) {
			CompositeScannerFactory.getCompositeScanner(SettingsDirectoryComposite.class).scan(settingsDirectoryComposite, consumer, isApplicable);
		}
		for (ExpansionOptionComposite expansionOptionComposite : expansionSettingsComposite.getExpansionOptions()) {
			CompositeScannerFactory.getCompositeScanner(ExpansionOptionComposite.class).scan(expansionOptionComposite, consumer, isApplicable);
		}
		// Model directories are visited last, after all other child groups.
		for (ModelDirectoryComposite modelDirectoryComposite : expansionSettingsComposite.getModelDirectories()) {
			CompositeScannerFactory.getCompositeScanner(ModelDirectoryComposite.class).scan(modelDirectoryComposite, consumer, isApplicable);
		}
	}

    
}
