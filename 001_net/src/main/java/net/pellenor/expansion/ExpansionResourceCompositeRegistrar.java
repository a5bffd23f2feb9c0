/*
 * Records an ExpansionResourceComposite and then its child composites in one shared
 * CompositeMappingContext. The resource itself goes into the solraTia-specific context under its
 * data ref. Each child list (expanders, features, additional expansion steps, data resources,
 * model resources, dependencies) is walked item by item, and each item goes to a new registrar of
 * the matching child type, built on the same context. Null items are skipped, but the lists
 * themselves are iterated without a check, so the composite's getters must return non-null lists
 * or a NullPointerException escapes.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepComposite;
import net.pellenor.elements.AdditionalExpansionStepCompositeRegistrar;
import net.pellenor.elements.ExpanderComposite;
import net.pellenor.elements.ExpanderCompositeRegistrar;
import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionResourceCompositeRegistrar 
	implements CompositeRegistrar<ExpansionResourceComposite> {

	/**
	 * Handed to every child registrar this class creates, so all registrations land in the same
	 * context.
	 */
	private final CompositeMappingContext mappingContext;
	
	public ExpansionResourceCompositeRegistrar(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * Registers an {@code ExpansionResourceComposite} and its child composites
	 * in the {@code CompositeMappingContext}
	 */
	public void registerComposite(ExpansionResourceComposite composite) {
		DataRef dataRef = composite.getDataRef();
		// The cast assumes the context stored under this class is an
		// SolraTiaTreeToCompositeMappingContext. The resource is stored before any of its
		// children.
		SolraTiaTreeToCompositeMappingContext expansionResourceTreeToCompositeMappingContext = (SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		expansionResourceTreeToCompositeMappingContext.addExpansionResource(dataRef, composite);
		// Children are registered in this fixed order; a change here changes the order in which
		// entries reach the context.
		registerExpanders(composite.getExpanders());
		registerFeatures(composite.getFeatures());
		registerAdditionalExpansionSteps(composite.getAdditionalExpansionSteps());
		registerDataResources(composite.getDataResources());
		registerModelResources(composite.getModelResources());
		registerExpansionResourceDependencys(composite.getExpansionResourceDependencys());
	} 

	/**
	 * Overloaded by parameter type: this single-item form skips null and delegates, and the list
	 * form below feeds it each element.
	 */
	private void registerExpanders(ExpanderComposite expanderComposite) {
		if (expanderComposite == null) {
			return;
		}

		// A new registrar is built for each item, each one wrapping the same shared context.
		ExpanderCompositeRegistrar expanderCompositeRegistrar = new ExpanderCompositeRegistrar(mappingContext);
		expanderCompositeRegistrar.registerComposite(expanderComposite);
	}

	private void registerExpanders(List<ExpanderComposite> expanderCompositeList) {
		// An empty list registers nothing; a null list throws on iteration.
		for (ExpanderComposite expander : expanderCompositeList) {
			registerExpanders(expander);
		}
	}	

	/**
	 * Same null-skip-and-delegate pattern as for expanders, applied to features.
	 */
	private void registerFeatures(FeatureComposite featureComposite) {
		if (featureComposite == null) {
			return;
		}

		FeatureCompositeRegistrar featureCompositeRegistrar = new FeatureCompositeRegistrar(mappingContext);
		featureCompositeRegistrar.registerComposite(featureComposite);
	}

	private void registerFeatures(List<FeatureComposite> featureCompositeList) {
		for (FeatureComposite feature : featureCompositeList) {
			registerFeatures(feature);
		}
	}	

	/**
	 * Additional expansion steps use the registrar from the elements package, like expanders, but
	 * otherwise follow the same pattern.
	 */
	private void registerAdditionalExpansionSteps(AdditionalExpansionStepComposite additionalExpansionStepComposite) {
		if (additionalExpansionStepComposite == null) {
			return;
		}

		AdditionalExpansionStepCompositeRegistrar additionalExpansionStepCompositeRegistrar = new AdditionalExpansionStepCompositeRegistrar(mappingContext);
		additionalExpansionStepCompositeRegistrar.registerComposite(additionalExpansionStepComposite);
	}

	private void registerAdditionalExpansionSteps(List<AdditionalExpansionStepComposite> additionalExpansionStepCompositeList) {
		for (AdditionalExpansionStepComposite additionalExpansionStep : additionalExpansionStepCompositeList) {
			registerAdditionalExpansionSteps(additionalExpansionStep);
		}
	}	

	/**
	 * Data resources follow the same pattern; each non-null item gets its own
	 * DataResourceCompositeRegistrar.
	 */
	private void registerDataResources(DataResourceComposite dataResourceComposite) {
		if (dataResourceComposite == null) {
			return;
		}

		DataResourceCompositeRegistrar dataResourceCompositeRegistrar = new DataResourceCompositeRegistrar(mappingContext);
		dataResourceCompositeRegistrar.registerComposite(dataResourceComposite);
	}

	private void registerDataResources(List<DataResourceComposite> dataResourceCompositeList) {
		for (DataResourceComposite dataResource : dataResourceCompositeList) {
			registerDataResources(dataResource);
		}
	}	

	/**
	 * Model resources follow the same pattern with ModelResourceCompositeRegistrar.
	 */
	private void registerModelResources(ModelResourceComposite modelResourceComposite) {
		if (modelResourceComposite == null) {
			return;
		}

		ModelResourceCompositeRegistrar modelResourceCompositeRegistrar = new ModelResourceCompositeRegistrar(mappingContext);
		modelResourceCompositeRegistrar.registerComposite(modelResourceComposite);
	}

	private void registerModelResources(List<ModelResourceComposite> modelResourceCompositeList) {
		for (ModelResourceComposite modelResource : modelResourceCompositeList) {
			registerModelResources(modelResource);
		}
	}	

	/**
	 * Each dependency entry is registered as a composite of its own through
	 * ExpansionResourceDependencyCompositeRegistrar.
	 */
	private void registerExpansionResourceDependencys(ExpansionResourceDependencyComposite expansionResourceDependencyComposite) {
		if (expansionResourceDependencyComposite == null) {
			return;
		}

		ExpansionResourceDependencyCompositeRegistrar expansionResourceDependencyCompositeRegistrar = new ExpansionResourceDependencyCompositeRegistrar(mappingContext);
		expansionResourceDependencyCompositeRegistrar.registerComposite(expansionResourceDependencyComposite);
	}

	/**
	 * Last list in registerComposite, so dependencies are recorded after every other kind of
	 * child.
	 */
	private void registerExpansionResourceDependencys(List<ExpansionResourceDependencyComposite> expansionResourceDependencyCompositeList) {
		for (ExpansionResourceDependencyComposite expansionResourceDependency : expansionResourceDependencyCompositeList) {
			registerExpansionResourceDependencys(expansionResourceDependency);
		}
	}	
}
