/*
 * Converts an ExpansionResourceTree into an ExpansionResourceComposite in two passes that share
 * one mapping context. registerTree creates the composite and records it in the SolraTia mapping
 * context under the tree's data reference. It then registers every child tree through a child
 * converter for its kind, building composite lists that line up index by index with the tree
 * lists. mapTree copies the scalar fields and walks those lined-up lists so each child converter
 * fills its own composite. convertTree runs the two passes in that order, and transformTree adds
 * an enrichment pass over the finished composite.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepComposite;
import net.pellenor.elements.AdditionalExpansionStepTree;
import net.pellenor.elements.AdditionalExpansionStepTreeToComposite;
import net.pellenor.elements.ExpanderComposite;
import net.pellenor.elements.ExpanderTree;
import net.pellenor.elements.ExpanderTreeToComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionResourceTreeToComposite implements
		TreeToComposite<ExpansionResourceTree, ExpansionResourceComposite> {

	/**
	 * This context is passed unchanged to every child converter and to the enricher, so every
	 * composite created while converting one resource goes through the same context.
	 */
	private final CompositeMappingContext mappingContext;

	public ExpansionResourceTreeToComposite(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	/**
	 * Stores the tree-to-composite context in the same field; the assignment compiles, so that
	 * type is a CompositeMappingContext, and both constructors leave the converter in the same
	 * state.
	 */
	public ExpansionResourceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
	}

	@Override
	public ExpansionResourceComposite convertTree(ExpansionResourceTree tree) {
		// A null tree gives a null result rather than an empty composite, so callers of
		// convertTree and transformTree must handle null.
		if (tree == null) {
			return null;
		}
		// mapTree reads the child lists that registerTree sets on the composite, so registration
		// has to come first and the two calls cannot be swapped.
		ExpansionResourceComposite composite = registerTree(tree);
		mapTree(tree, composite);
		return composite;
	}
	
	@Override
	public ExpansionResourceComposite transformTree(ExpansionResourceTree tree) {
		if (tree == null) {
			return null;
		}
		// Enrichment starts only after both passes, so the enricher gets a composite whose scalar
		// values and children are already filled; convertTree on its own skips this step.
		ExpansionResourceComposite composite = convertTree(tree);
		resolveOptions(composite);
		return composite;
	}

	@Override
	public ExpansionResourceComposite registerTree(ExpansionResourceTree tree) {
		// The tree's data reference is the key for registering this composite, and it is also set
		// on each child tree below as its expansion resource.
		DataRef dataRef = tree.getDataRef();
		ExpansionResourceComposite composite = new ExpansionResourceComposite();
		// Looks up the SolraTia-specific context by class in the shared context; the composite is
		// added there before any child is registered.
		SolraTiaTreeToCompositeMappingContext solraTiaTreeToCompositeMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
		solraTiaTreeToCompositeMappingContext.addExpansionResource(dataRef, composite);
		// Each child list must be non-null because the list overloads iterate it directly; an
		// empty list gives an empty composite list.
		composite.setExpanders(registerExpanders(tree, tree.getExpanders()));
		composite.setFeatures(registerFeatures(tree, tree.getFeatures()));
		composite.setAdditionalExpansionSteps(registerAdditionalExpansionSteps(tree, tree.getAdditionalExpansionSteps()));
		composite.setDataResources(registerDataResources(tree, tree.getDataResources()));
		composite.setModelResources(registerModelResources(tree, tree.getModelResources()));
		composite.setExpansionResourceDependencys(registerExpansionResourceDependencys(tree, tree.getExpansionResourceDependencys()));
		return composite;
	}

	@Override
	public void mapTree(ExpansionResourceTree tree, ExpansionResourceComposite composite) {
		// Sets the fixed order in which the child lists are mapped. Each name is routed by the
		// matching branch below, so a name without a branch would be passed over, and removing a
		// name stops that kind of child from being mapped.
		List<String> defaultMapping = new ArrayList(Arrays.asList("expanders", "features", "additionalExpansionSteps", "dataResources", "modelResources", "expansionResourceDependencys"));
		// Scalar values are copied before any child is mapped, so the composite already holds its
		// id, name and versions for the whole of child mapping.
		transformValues(tree, composite);
		for (String mappedFieldName : defaultMapping) {
			if (mappedFieldName.equals("expanders") ) {
				mapExpanders(tree, tree.getExpanders(), composite.getExpanders());
			} else if (mappedFieldName.equals("features") ) {
				mapFeatures(tree, tree.getFeatures(), composite.getFeatures());
			} else if (mappedFieldName.equals("additionalExpansionSteps") ) {
				mapAdditionalExpansionSteps(tree, tree.getAdditionalExpansionSteps(), composite.getAdditionalExpansionSteps());
			} else if (mappedFieldName.equals("dataResources") ) {
				mapDataResources(tree, tree.getDataResources(), composite.getDataResources());
			} else if (mappedFieldName.equals("modelResources") ) {
				mapModelResources(tree, tree.getModelResources(), composite.getModelResources());
			} else if (mappedFieldName.equals("expansionResourceDependencys") ) {
				mapExpansionResourceDependencys(tree, tree.getExpansionResourceDependencys(), composite.getExpansionResourceDependencys());
			}
		}
	}
	
	@Override
	public void resolveOptions(ExpansionResourceComposite composite) {
		// A new enricher is built on the shared context for each call and works on the composite
		// passed in.
		new ExpansionResourceCompositeEnricher(mappingContext)
				.enrich(composite);
	}

	// Transform primitives --------------------------
	private void transformValues(ExpansionResourceTree tree, ExpansionResourceComposite composite) {
		// Copies the five scalar values across exactly as the tree's getters return them, with no
		// conversion or null checks.
		composite.setId(tree.getId());
		composite.setName(tree.getName());
		composite.setVersion(tree.getVersion());
		composite.setElementsVersion(tree.getElementsVersion());
		composite.setDescription(tree.getDescription());
	}

	// Register Trees --------------------------
	private ExpanderComposite registerExpanders(ExpansionResourceTree tree, ExpanderTree expanderTree) {
		// A null element gives a null entry, which the list overload still adds, so the composite
		// list keeps the same size and order as the tree list.
		if (expanderTree == null) {
			return null;
		}
		// Sets this resource's data reference on the child tree before the child is registered, so
		// the child carries it into its own converter's registerTree.
		expanderTree.setExpansionResource(tree.getDataRef());
		// A new child converter is created for each element, and all of them share this
		// converter's mapping context.
		ExpanderTreeToComposite expanderTreeToComposite = new ExpanderTreeToComposite(mappingContext);
		return expanderTreeToComposite.registerTree(expanderTree);
	}
	
	/**
	 * The order and size matter because mapExpanders later pairs tree i with composite i. For
	 * example, trees [e0, null, e2] give composites [c0, null, c2], and mapping then skips index
	 * 1.
	 */
	private List<ExpanderComposite> registerExpanders(ExpansionResourceTree tree, List<ExpanderTree> expanderTreeList) {
		List<ExpanderComposite> expanderCompositeList = new ArrayList<>();
		for (ExpanderTree expander : expanderTreeList) {
			expanderCompositeList.add(registerExpanders(tree, expander));
		}
		return expanderCompositeList;
	}

	/**
	 * Follows the expander overload: a null tree gives null, and the parent's data reference is
	 * set on the child before its registerTree call.
	 */
	private FeatureComposite registerFeatures(ExpansionResourceTree tree, FeatureTree featureTree) {
		if (featureTree == null) {
			return null;
		}
		featureTree.setExpansionResource(tree.getDataRef());
		FeatureTreeToComposite featureTreeToComposite = new FeatureTreeToComposite(mappingContext);
		return featureTreeToComposite.registerTree(featureTree);
	}
	
	/**
	 * Keeps one entry per feature tree, nulls included, so mapFeatures can pair trees and
	 * composites by index.
	 */
	private List<FeatureComposite> registerFeatures(ExpansionResourceTree tree, List<FeatureTree> featureTreeList) {
		List<FeatureComposite> featureCompositeList = new ArrayList<>();
		for (FeatureTree feature : featureTreeList) {
			featureCompositeList.add(registerFeatures(tree, feature));
		}
		return featureCompositeList;
	}

	/**
	 * Same register pattern for additional expansion steps, with the parent's data reference set
	 * before delegating.
	 */
	private AdditionalExpansionStepComposite registerAdditionalExpansionSteps(ExpansionResourceTree tree, AdditionalExpansionStepTree additionalExpansionStepTree) {
		if (additionalExpansionStepTree == null) {
			return null;
		}
		additionalExpansionStepTree.setExpansionResource(tree.getDataRef());
		AdditionalExpansionStepTreeToComposite additionalExpansionStepTreeToComposite = new AdditionalExpansionStepTreeToComposite(mappingContext);
		return additionalExpansionStepTreeToComposite.registerTree(additionalExpansionStepTree);
	}
	
	/**
	 * Lines up index by index with the tree list for mapAdditionalExpansionSteps.
	 */
	private List<AdditionalExpansionStepComposite> registerAdditionalExpansionSteps(ExpansionResourceTree tree, List<AdditionalExpansionStepTree> additionalExpansionStepTreeList) {
		List<AdditionalExpansionStepComposite> additionalExpansionStepCompositeList = new ArrayList<>();
		for (AdditionalExpansionStepTree additionalExpansionStep : additionalExpansionStepTreeList) {
			additionalExpansionStepCompositeList.add(registerAdditionalExpansionSteps(tree, additionalExpansionStep));
		}
		return additionalExpansionStepCompositeList;
	}

	/**
	 * Same register pattern for data resources.
	 */
	private DataResourceComposite registerDataResources(ExpansionResourceTree tree, DataResourceTree dataResourceTree) {
		if (dataResourceTree == null) {
			return null;
		}
		dataResourceTree.setExpansionResource(tree.getDataRef());
		DataResourceTreeToComposite dataResourceTreeToComposite = new DataResourceTreeToComposite(mappingContext);
		return dataResourceTreeToComposite.registerTree(dataResourceTree);
	}
	
	private List<DataResourceComposite> registerDataResources(ExpansionResourceTree tree, List<DataResourceTree> dataResourceTreeList) {
		List<DataResourceComposite> dataResourceCompositeList = new ArrayList<>();
		for (DataResourceTree dataResource : dataResourceTreeList) {
			dataResourceCompositeList.add(registerDataResources(tree, dataResource));
		}
		return dataResourceCompositeList;
	}

	/**
	 * Same register pattern for model resources.
	 */
	private ModelResourceComposite registerModelResources(ExpansionResourceTree tree, ModelResourceTree modelResourceTree) {
		if (modelResourceTree == null) {
			return null;
		}
		modelResourceTree.setExpansionResource(tree.getDataRef());
		ModelResourceTreeToComposite modelResourceTreeToComposite = new ModelResourceTreeToComposite(mappingContext);
		return modelResourceTreeToComposite.registerTree(modelResourceTree);
	}
	
	private List<ModelResourceComposite> registerModelResources(ExpansionResourceTree tree, List<ModelResourceTree> modelResourceTreeList) {
		List<ModelResourceComposite> modelResourceCompositeList = new ArrayList<>();
		for (ModelResourceTree modelResource : modelResourceTreeList) {
			modelResourceCompositeList.add(registerModelResources(tree, modelResource));
		}
		return modelResourceCompositeList;
	}

	/**
	 * Same register pattern for dependencies on other expansion resources.
	 */
	private ExpansionResourceDependencyComposite registerExpansionResourceDependencys(ExpansionResourceTree tree, ExpansionResourceDependencyTree expansionResourceDependencyTree) {
		if (expansionResourceDependencyTree == null) {
			return null;
		}
		expansionResourceDependencyTree.setExpansionResource(tree.getDataRef());
		ExpansionResourceDependencyTreeToComposite expansionResourceDependencyTreeToComposite = new ExpansionResourceDependencyTreeToComposite(mappingContext);
		return expansionResourceDependencyTreeToComposite.registerTree(expansionResourceDependencyTree);
	}
	
	/**
	 * Lines up index by index with the tree list for mapExpansionResourceDependencys.
	 */
	private List<ExpansionResourceDependencyComposite> registerExpansionResourceDependencys(ExpansionResourceTree tree, List<ExpansionResourceDependencyTree> expansionResourceDependencyTreeList) {
		List<ExpansionResourceDependencyComposite> expansionResourceDependencyCompositeList = new ArrayList<>();
		for (ExpansionResourceDependencyTree expansionResourceDependency : expansionResourceDependencyTreeList) {
			expansionResourceDependencyCompositeList.add(registerExpansionResourceDependencys(tree, expansionResourceDependency));
		}
		return expansionResourceDependencyCompositeList;
	}

	// Map Trees --------------------------

	private void mapExpander(ExpansionResourceTree tree, ExpanderTree expanderTree, ExpanderComposite expanderComposite) {
		// A null tree element was registered as a null composite, so returning here skips that
		// pair without touching the composite list.
		if (expanderTree == null) {
			return;
		}
		// A new converter is created for mapping rather than reusing the one from registration;
		// both are built on the same mapping context.
		ExpanderTreeToComposite expanderTreeToComposite = new ExpanderTreeToComposite(mappingContext);
		expanderTreeToComposite.mapTree(expanderTree, expanderComposite);
	}

	private void mapFeature(ExpansionResourceTree tree, FeatureTree featureTree, FeatureComposite featureComposite) {
		// Skips null feature trees, matching the null composite left at that index during
		// registration.
		if (featureTree == null) {
			return;
		}
		FeatureTreeToComposite featureTreeToComposite = new FeatureTreeToComposite(mappingContext);
		featureTreeToComposite.mapTree(featureTree, featureComposite);
	}

	private void mapAdditionalExpansionStep(ExpansionResourceTree tree, AdditionalExpansionStepTree additionalExpansionStepTree, AdditionalExpansionStepComposite additionalExpansionStepComposite) {
		// Skips null step trees, matching the null entry left at that index during registration.
		if (additionalExpansionStepTree == null) {
			return;
		}
		AdditionalExpansionStepTreeToComposite additionalExpansionStepTreeToComposite = new AdditionalExpansionStepTreeToComposite(mappingContext);
		additionalExpansionStepTreeToComposite.mapTree(additionalExpansionStepTree, additionalExpansionStepComposite);
	}

	private void mapDataResource(ExpansionResourceTree tree, DataResourceTree dataResourceTree, DataResourceComposite dataResourceComposite) {
		// Skips null data resource trees, for the same reason as the other single-element mappers.
		if (dataResourceTree == null) {
			return;
		}
		DataResourceTreeToComposite dataResourceTreeToComposite = new DataResourceTreeToComposite(mappingContext);
		dataResourceTreeToComposite.mapTree(dataResourceTree, dataResourceComposite);
	}

	private void mapModelResource(ExpansionResourceTree tree, ModelResourceTree modelResourceTree, ModelResourceComposite modelResourceComposite) {
		// Skips null model resource trees, for the same reason as the other single-element
		// mappers.
		if (modelResourceTree == null) {
			return;
		}
		ModelResourceTreeToComposite modelResourceTreeToComposite = new ModelResourceTreeToComposite(mappingContext);
		modelResourceTreeToComposite.mapTree(modelResourceTree, modelResourceComposite);
	}

	private void mapExpansionResourceDependency(ExpansionResourceTree tree, ExpansionResourceDependencyTree expansionResourceDependencyTree, ExpansionResourceDependencyComposite expansionResourceDependencyComposite) {
		// Skips null dependency trees, for the same reason as the other single-element mappers.
		if (expansionResourceDependencyTree == null) {
			return;
		}
		ExpansionResourceDependencyTreeToComposite expansionResourceDependencyTreeToComposite = new ExpansionResourceDependencyTreeToComposite(mappingContext);
		expansionResourceDependencyTreeToComposite.mapTree(expansionResourceDependencyTree, expansionResourceDependencyComposite);
	}

	/**
	 * Iterates by index over the tree list and reads the composite list at the same index. This
	 * relies on registerExpanders having produced exactly one composite per tree in the same
	 * order; a shorter composite list would throw IndexOutOfBoundsException.
	 */
	private void mapExpanders(ExpansionResourceTree tree, List<ExpanderTree> expanderTreeList,
			List<ExpanderComposite> expanderCompositeList) {
		for (int i = 0; i < expanderTreeList.size(); i++) {
			ExpanderTree expanderTree = expanderTreeList.get(i);
			ExpanderComposite expanderComposite = expanderCompositeList.get(i);
			mapExpander(tree, expanderTree, expanderComposite);
		}
	}
	
	/**
	 * Pairs feature trees and composites by index, as mapExpanders does.
	 */
	private void mapFeatures(ExpansionResourceTree tree, List<FeatureTree> featureTreeList,
			List<FeatureComposite> featureCompositeList) {
		for (int i = 0; i < featureTreeList.size(); i++) {
			FeatureTree featureTree = featureTreeList.get(i);
			FeatureComposite featureComposite = featureCompositeList.get(i);
			mapFeature(tree, featureTree, featureComposite);
		}
	}
	
	/**
	 * Pairs step trees and composites by index; the tree list's size sets the loop bound.
	 */
	private void mapAdditionalExpansionSteps(ExpansionResourceTree tree, List<AdditionalExpansionStepTree> additionalExpansionStepTreeList,
			List<AdditionalExpansionStepComposite> additionalExpansionStepCompositeList) {
		for (int i = 0; i < additionalExpansionStepTreeList.size(); i++) {
			AdditionalExpansionStepTree additionalExpansionStepTree = additionalExpansionStepTreeList.get(i);
			AdditionalExpansionStepComposite additionalExpansionStepComposite = additionalExpansionStepCompositeList.get(i);
			mapAdditionalExpansionStep(tree, additionalExpansionStepTree, additionalExpansionStepComposite);
		}
	}
	
	/**
	 * Pairs data resource trees and composites by index.
	 */
	private void mapDataResources(ExpansionResourceTree tree, List<DataResourceTree> dataResourceTreeList,
			List<DataResourceComposite> dataResourceCompositeList) {
		for (int i = 0; i < dataResourceTreeList.size(); i++) {
			DataResourceTree dataResourceTree = dataResourceTreeList.get(i);
			DataResourceComposite dataResourceComposite = dataResourceCompositeList.get(i);
			mapDataResource(tree, dataResourceTree, dataResourceComposite);
		}
	}
	
	/**
	 * Pairs model resource trees and composites by index.
	 */
	private void mapModelResources(ExpansionResourceTree tree, List<ModelResourceTree> modelResourceTreeList,
			List<ModelResourceComposite> modelResourceCompositeList) {
		for (int i = 0; i < modelResourceTreeList.size(); i++) {
			ModelResourceTree modelResourceTree = modelResourceTreeList.get(i);
			ModelResourceComposite modelResourceComposite = modelResourceCompositeList.get(i);
			mapModelResource(tree, modelResourceTree, modelResourceComposite);
		}
	}
	
	/**
	 * Pairs dependency trees and composites by index, the last kind in the mapTree order.
	 */
	private void mapExpansionResourceDependencys(ExpansionResourceTree tree, List<ExpansionResourceDependencyTree> expansionResourceDependencyTreeList,
			List<ExpansionResourceDependencyComposite> expansionResourceDependencyCompositeList) {
		for (int i = 0; i < expansionResourceDependencyTreeList.size(); i++) {
			ExpansionResourceDependencyTree expansionResourceDependencyTree = expansionResourceDependencyTreeList.get(i);
			ExpansionResourceDependencyComposite expansionResourceDependencyComposite = expansionResourceDependencyCompositeList.get(i);
			mapExpansionResourceDependency(tree, expansionResourceDependencyTree, expansionResourceDependencyComposite);
		}
	}
}
