/*
 * Walks an expansion composite tree depth first and hands each node that passes the predicate to
 * the consumer. The root is tested and consumed first. Each child in each collection is then
 * passed to the scanner the factory returns for that child's class, along with the same consumer
 * and predicate.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.elements.ArtifactComposite;
import net.pellenor.projection.CompositeProjection;

public class ExpansionCompositeScanner implements CompositeScanner<ExpansionComposite> {

	@Override
	public void scan(ExpansionComposite expansionComposite, Consumer<CompositeProjection> consumer, Predicate<CompositeProjection> isApplicable) {
		// The test runs before the consumer call, so a rejected node is neither consumed nor
		// descended into, and its whole subtree is skipped.
		if (!isApplicable.test(expansionComposite)) {
			return;
		}

		consumer.accept(expansionComposite);

		// Children are visited in a fixed order: element instances, custom features, artifacts,
		// custom extensions, then expanded expansion resources. A consumer that collects nodes
		// sees them in this order, each parent before its children.
		for (ElementInstanceComposite elementInstanceComposite : expansionComposite.getElementInstances()) {
			CompositeScannerFactory.getCompositeScanner(ElementInstanceComposite.class)
				.scan(elementInstanceComposite, consumer, isApplicable);
		}
		for (CustomFeatureComposite customFeatureComposite : expansionComposite.getCustomFeatures()) {
			CompositeScannerFactory.getCompositeScanner(CustomFeatureComposite.class)
				.scan(customFeatureComposite, consumer, isApplicable);
		}
		for (ArtifactComposite artifactComposite : expansionComposite.getArtifacts()) {
			CompositeScannerFactory.getCompositeScanner(ArtifactComposite.class)
				.scan(artifactComposite, consumer, isApplicable);
		}
		for (CustomExtensionComposite customExtensionComposite : expansionComposite.getCustomExtensions()) {
			CompositeScannerFactory.getCompositeScanner(CustomExtensionComposite.class)
				.scan(customExtensionComposite, consumer, isApplicable);
		}
		for (ExpandedExpansionResourceComposite expandedExpansionResourceComposite : expansionComposite.getExpandedExpansionResources()) {
			CompositeScannerFactory.getCompositeScanner(ExpandedExpansionResourceComposite.class)
				.scan(expandedExpansionResourceComposite, consumer, isApplicable);
		}
	}
}
