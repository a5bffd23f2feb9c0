/*
 * Turns an ExpansionResourceComposite back into an ExpansionResourceTree. convertComposite creates
 * an empty tree, copies the five scalar fields, and then sets each of the six child lists to a new
 * list built by the matching child CompositeToTree. Each child mapper is created per element and
 * shares this object's mapping context. Null is handled at both levels: a null root returns null,
 * and null children are dropped from the lists rather than kept as null entries. Any exception
 * during the walk, including one from a child mapper, is rethrown as a MappingException that names
 * the composite.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.AdditionalExpansionStepComposite;
import net.pellenor.elements.AdditionalExpansionStepCompositeToTree;
import net.pellenor.elements.AdditionalExpansionStepTree;
import net.pellenor.elements.ExpanderComposite;
import net.pellenor.elements.ExpanderCompositeToTree;
import net.pellenor.elements.ExpanderTree;
import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionResourceCompositeToTree implements CompositeToTree<ExpansionResourceComposite, ExpansionResourceTree> {

    /**
     * Passed unchanged to every child mapper. It is held as the broader CompositeMappingContext
     * type so that either constructor can fill it.
     */
    private final CompositeMappingContext mappingContext;

    public ExpansionResourceCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Lets the factory pass its TreeToCompositeMappingContext; the assignment compiles only
     * because that type is a CompositeMappingContext.
     */
    public ExpansionResourceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ExpansionResourceTree convertComposite(ExpansionResourceComposite composite) {
        // Null in, null out, with no MappingException thrown.
        if (composite == null) {
            return null;
        }

        // Catches every exception, unchecked ones from child mappers included, so callers see one
        // exception type with the original as its cause.
        try {
            ExpansionResourceTree tree = new ExpansionResourceTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ExpansionResourceTree", e);
        }
    }

    /**
     * Interface entry point; it only delegates, so transformComposite and convertComposite behave
     * identically.
     */
    @Override
    public ExpansionResourceTree transformComposite(ExpansionResourceComposite composite) {
        return convertComposite(composite);
    }

    /**
     * No defaulting or validation happens here: whatever the composite's getters return is set on
     * the tree, nulls included.
     */
    private void transformValues(ExpansionResourceComposite composite, ExpansionResourceTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setVersion(composite.getVersion());
        tree.setElementsVersion(composite.getElementsVersion());
        tree.setDescription(composite.getDescription());
    }
    
    /**
     * Scalars are set first, then the six child lists. Each setter receives a newly built list,
     * never the composite's own list, so later edits to one side's list do not reach the other.
     */
    private void mapComposite(ExpansionResourceComposite composite, ExpansionResourceTree tree) {
        transformValues(composite, tree);
        tree.setExpanders(mapExpanders(composite.getExpanders()));
        tree.setFeatures(mapFeatures(composite.getFeatures()));
        tree.setAdditionalExpansionSteps(mapAdditionalExpansionSteps(composite.getAdditionalExpansionSteps()));
        tree.setDataResources(mapDataResources(composite.getDataResources()));
        tree.setModelResources(mapModelResources(composite.getModelResources()));
        tree.setExpansionResourceDependencys(mapExpansionResourceDependencys(composite.getExpansionResourceDependencys()));
    }

    /**
     * Each single-item mapper below follows one pattern: null gives null, and otherwise a new
     * child mapper on the shared context converts the item.
     */
    private ExpanderTree mapExpander(ExpanderComposite expanderComposite) {
        if (expanderComposite == null) {
            return null;
        }

        ExpanderCompositeToTree expanderCompositeToTree = new ExpanderCompositeToTree(mappingContext);
        return expanderCompositeToTree.transformComposite(expanderComposite);
    }

    private FeatureTree mapFeature(FeatureComposite featureComposite) {
        if (featureComposite == null) {
            return null;
        }

        FeatureCompositeToTree featureCompositeToTree = new FeatureCompositeToTree(mappingContext);
        return featureCompositeToTree.transformComposite(featureComposite);
    }

    private AdditionalExpansionStepTree mapAdditionalExpansionStep(AdditionalExpansionStepComposite additionalExpansionStepComposite) {
        if (additionalExpansionStepComposite == null) {
            return null;
        }

        AdditionalExpansionStepCompositeToTree additionalExpansionStepCompositeToTree = new AdditionalExpansionStepCompositeToTree(mappingContext);
        return additionalExpansionStepCompositeToTree.transformComposite(additionalExpansionStepComposite);
    }

    private DataResourceTree mapDataResource(DataResourceComposite dataResourceComposite) {
        if (dataResourceComposite == null) {
            return null;
        }

        DataResourceCompositeToTree dataResourceCompositeToTree = new DataResourceCompositeToTree(mappingContext);
        return dataResourceCompositeToTree.transformComposite(dataResourceComposite);
    }

    private ModelResourceTree mapModelResource(ModelResourceComposite modelResourceComposite) {
        if (modelResourceComposite == null) {
            return null;
        }

        ModelResourceCompositeToTree modelResourceCompositeToTree = new ModelResourceCompositeToTree(mappingContext);
        return modelResourceCompositeToTree.transformComposite(modelResourceComposite);
    }

    private ExpansionResourceDependencyTree mapExpansionResourceDependency(ExpansionResourceDependencyComposite expansionResourceDependencyComposite) {
        if (expansionResourceDependencyComposite == null) {
            return null;
        }

        ExpansionResourceDependencyCompositeToTree expansionResourceDependencyCompositeToTree = new ExpansionResourceDependencyCompositeToTree(mappingContext);
        return expansionResourceDependencyCompositeToTree.transformComposite(expansionResourceDependencyComposite);
    }

    /**
     * Example: a composite list [e1, null, e2] yields a tree list of two entries, because the null
     * maps to null and is filtered out. A child mapper returning null for e1 would drop it too, so
     * the tree list can be shorter than its source while keeping the order of the items that
     * remain.
     */
    private List<ExpanderTree> mapExpanders(List<ExpanderComposite> expanderCompositeList) {
        List<ExpanderTree> trees = new ArrayList<ExpanderTree>();
        // The source list must be non-null; iterating null throws, and convertComposite turns that
        // into a MappingException.
        for (ExpanderComposite expanderComposite : expanderCompositeList) {
            ExpanderTree expanderTree = mapExpander(expanderComposite);
            if (expanderTree != null) {
                trees.add(expanderTree);
            }
        }
        return trees;
    }

    /**
     * Same filtering and ordering as mapExpanders, applied to features.
     */
    private List<FeatureTree> mapFeatures(List<FeatureComposite> featureCompositeList) {
        List<FeatureTree> trees = new ArrayList<FeatureTree>();
        for (FeatureComposite featureComposite : featureCompositeList) {
            FeatureTree featureTree = mapFeature(featureComposite);
            if (featureTree != null) {
                trees.add(featureTree);
            }
        }
        return trees;
    }

    /**
     * Same filtering for additional expansion steps, which use the mapper from the elements
     * package.
     */
    private List<AdditionalExpansionStepTree> mapAdditionalExpansionSteps(List<AdditionalExpansionStepComposite> additionalExpansionStepCompositeList) {
        List<AdditionalExpansionStepTree> trees = new ArrayList<AdditionalExpansionStepTree>();
        for (AdditionalExpansionStepComposite additionalExpansionStepComposite : additionalExpansionStepCompositeList) {
            AdditionalExpansionStepTree additionalExpansionStepTree = mapAdditionalExpansionStep(additionalExpansionStepComposite);
            if (additionalExpansionStepTree != null) {
                trees.add(additionalExpansionStepTree);
            }
        }
        return trees;
    }

    /**
     * Same filtering for data resources.
     */
    private List<DataResourceTree> mapDataResources(List<DataResourceComposite> dataResourceCompositeList) {
        List<DataResourceTree> trees = new ArrayList<DataResourceTree>();
        for (DataResourceComposite dataResourceComposite : dataResourceCompositeList) {
            DataResourceTree dataResourceTree = mapDataResource(dataResourceComposite);
            if (dataResourceTree != null) {
                trees.add(dataResourceTree);
            }
        }
        return trees;
    }

    /**
     * Same filtering for model resources.
     */
    private List<ModelResourceTree> mapModelResources(List<ModelResourceComposite> modelResourceCompositeList) {
        List<ModelResourceTree> trees = new ArrayList<ModelResourceTree>();
        for (ModelResourceComposite modelResourceComposite : modelResourceCompositeList) {
            ModelResourceTree modelResourceTree = mapModelResource(modelResourceComposite);
            if (modelResourceTree != null) {
                trees.add(modelResourceTree);
            }
        }
        return trees;
    }

    /**
     * Same filtering for dependency entries; each becomes its own ExpansionResourceDependencyTree.
     */
    private List<ExpansionResourceDependencyTree> mapExpansionResourceDependencys(List<ExpansionResourceDependencyComposite> expansionResourceDependencyCompositeList) {
        List<ExpansionResourceDependencyTree> trees = new ArrayList<ExpansionResourceDependencyTree>();
        for (ExpansionResourceDependencyComposite expansionResourceDependencyComposite : expansionResourceDependencyCompositeList) {
            ExpansionResourceDependencyTree expansionResourceDependencyTree = mapExpansionResourceDependency(expansionResourceDependencyComposite);
            if (expansionResourceDependencyTree != null) {
                trees.add(expansionResourceDependencyTree);
            }
        }
        return trees;
    }

}
