/*
 * Walks an application expansion settings composite and its children depth-first, handing each
 * applicable node to the consumer. Each child's scanner comes from CompositeScannerFactory by
 * class, so every child kind is traversed by its own scanner with the same consumer and predicate.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.projection.CompositeProjection;

/**
 * Passes the composite and, if it is applicable, its child composites to the consumer.
 */
public class ApplicationExpansionSettingsCompositeScanner implements CompositeScanner<ApplicationExpansionSettingsComposite> {

	@Override
	public void scan(ApplicationExpansionSettingsComposite applicationExpansionSettingsComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
		// A rejected node stops the walk here, so none of its descendants reach the consumer, even
		// ones the predicate would accept.
		if (!isApplicable.test(applicationExpansionSettingsComposite)) {
			return;
		}
		// The parent is consumed before any child, giving the consumer pre-order.
		consumer.accept(applicationExpansionSettingsComposite);
		
		// Child groups are scanned in this fixed order: application, component and settings
		// directories, expander config files, then expansion options. Reordering these loops
		// changes the order the consumer sees.
		for (ApplicationDirectoryComposite applicationDirectoryComposite : applicationExpansionSettingsComposite.getApplicationDirectorys()) {
			CompositeScannerFactory.getCompositeScanner(ApplicationDirectoryComposite.class).scan(applicationDirectoryComposite, consumer, isApplicable);
		}
		
		for (ComponentDirectoryComposite componentDirectoryComposite : applicationExpansionSettingsComposite.getComponentDirectorys()) {
			CompositeScannerFactory.getCompositeScanner(ComponentDirectoryComposite.class).scan(componentDirectoryComposite, consumer, isApplicable);
		}
		
		for (SettingsDirectoryComposite settingsDirectoryComposite : applicationExpansionSettingsComposite.getSettingsDirectorys()) {
			CompositeScannerFactory.getCompositeScanner(SettingsDirectoryComposite.class).scan(settingsDirectoryComposite, consumer, isApplicable);
		}
		
		for (ExpanderConfigFileComposite expanderConfigFileComposite : applicationExpansionSettingsComposite.getExpanderConfigFiles()) {
			CompositeScannerFactory.getCompositeScanner(ExpanderConfigFileComposite.class).scan(expanderConfigFileComposite, consumer, isApplicable);
		}
		
		for (ExpansionOptionComposite expansionOptionComposite : applicationExpansionSettingsComposite.getExpansionOptions()) {
			CompositeScannerFactory.getCompositeScanner(ExpansionOptionComposite.class).scan(expansionOptionComposite, consumer, isApplicable);
		}
	}
}
