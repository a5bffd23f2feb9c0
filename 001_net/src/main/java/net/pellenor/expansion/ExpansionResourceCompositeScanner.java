/*
 * Walks an ExpansionResourceComposite tree depth-first, handing each accepted node to a consumer
 * before its children. The predicate is tested on the root first, and a rejected node ends the
 * walk at that point, so none of its descendants are reached through this method. Child groups are
 * visited in a fixed order: expanders, features, additional expansion steps, data resources, model
 * resources, expansion resource dependencies, then class path dependencies. Each child is passed
 * to a scanner that CompositeScannerFactory returns for that child's type, along with the same
 * consumer and predicate.
 */
package net.pellenor.expansion;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.composite.CompositeScannerFactory;
import net.pellenor.elements.AdditionalExpansionStepComposite;
import net.pellenor.elements.ExpanderComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.resources.ClassPathDependencyComposite;

/**
 * ExpansionResourceCompositeScanner can be used to scan all of the possible sub-composite objects
 * in an ExpansionResourceComposite tree.
 */
public class ExpansionResourceCompositeScanner implements
		CompositeScanner<ExpansionResourceComposite> {

	/**
	 * Create a ExpansionResourceCompositeScanner.
	 */
	public ExpansionResourceCompositeScanner() {
	}

	@Override
	public void scan(ExpansionResourceComposite expansionResourceComposite,
			Consumer<CompositeProjection> consumer,
			Predicate<CompositeProjection> isApplicable) {

		// The predicate prunes whole subtrees rather than filtering single nodes, because a
		// rejected node returns before any child loop runs.
		if (!isApplicable.test(expansionResourceComposite)) {
			return;
		}

		// The parent reaches the consumer before any child, so with two expanders A and B the
		// order is root, A and A's subtree, B and B's subtree, then the first feature.
		consumer.accept(expansionResourceComposite);

		for (ExpanderComposite expanderComposite : expansionResourceComposite
				.getExpanders()) {
			// The factory is asked for a scanner once per child rather than once per group, since
			// the lookup sits inside the loop.
			CompositeScanner<ExpanderComposite> expanderCompositeCompositeScanner = CompositeScannerFactory
					.getCompositeScanner(ExpanderComposite.class);
			// The same consumer and predicate are passed down, so the child scanner applies the
			// same pruning and the consumer keeps receiving nodes in one depth-first sequence.
			expanderCompositeCompositeScanner.scan(expanderComposite, consumer, isApplicable);
		}

		for (FeatureComposite featureComposite : expansionResourceComposite
				.getFeatures()) {
			CompositeScanner<FeatureComposite> featureCompositeCompositeScanner = CompositeScannerFactory
					.getCompositeScanner(FeatureComposite.class);
			featureCompositeCompositeScanner.scan(featureComposite, consumer, isApplicable);
		}

		for (AdditionalExpansionStepComposite additionalExpansionStepComposite : expansionResourceComposite
				.getAdditionalExpansionSteps()) {
			CompositeScanner<AdditionalExpansionStepComposite> additionalExpansionStepCompositeCompositeScanner = CompositeScannerFactory
					.getCompositeScanner(AdditionalExpansionStepComposite.class);
			additionalExpansionStepCompositeCompositeScanner.scan(additionalExpansionStepComposite, consumer, isApplicable);
		}

		for (DataResourceComposite dataResourceComposite : expansionResourceComposite
				.getDataResources()) {
			CompositeScanner<DataResourceComposite> dataResourceCompositeCompositeScanner = CompositeScannerFactory
					.getCompositeScanner(DataResourceComposite.class);
			dataResourceCompositeCompositeScanner.scan(dataResourceComposite, consumer, isApplicable);
		}

		for (ModelResourceComposite modelResourceComposite : expansionResourceComposite
				.getModelResources()) {
			CompositeScanner<ModelResourceComposite> modelResourceCompositeCompositeScanner = CompositeScannerFactory
					.getCompositeScanner(ModelResourceComposite.class);
			modelResourceCompositeCompositeScanner.scan(modelResourceComposite, consumer, isApplicable);
		}

		for (ExpansionResourceDependencyComposite expansionResourceDependencyComposite : expansionResourceComposite
				.getExpansionResourceDependencys()) {
			CompositeScanner<ExpansionResourceDependencyComposite> expansionResourceDependencyCompositeCompositeScanner = CompositeScannerFactory
					.getCompositeScanner(ExpansionResourceDependencyComposite.class);
			expansionResourceDependencyCompositeCompositeScanner.scan(expansionResourceDependencyComposite, consumer, isApplicable);
		}

		// Class path dependencies are the last group, so the consumer sees them only after every
		// other child group and all of their subtrees.
		for (ClassPathDependencyComposite classPathDependencyComposite : expansionResourceComposite
				.getClassPathDependencys()) {
			CompositeScanner<ClassPathDependencyComposite> classPathDependencyCompositeCompositeScanner = CompositeScannerFactory
					.getCompositeScanner(ClassPathDependencyComposite.class);
			classPathDependencyCompositeCompositeScanner.scan(classPathDependencyComposite, consumer, isApplicable);
		}

	}

}
