/*
 * Builds an ExpansionComposite from an ExpansionTree in two passes that share one
 * CompositeMappingContext. The register pass creates the composite and records it in the SolraTia
 * sub-context under the tree's DataRef. It then stamps each child tree with the expansion's
 * DataRef and has that child's own converter create a composite for it. The map pass copies id,
 * name and timestamp and resolves the application instance from the Elements sub-context. It then
 * lets each child converter fill its composite, pairing trees and composites by list index.
 * transformTree adds enrichment as a third step after both passes.
 */
package net.pellenor.expansion;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ArtifactComposite;
import net.pellenor.elements.ArtifactTree;
import net.pellenor.elements.ArtifactTreeToComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ExpansionTreeToComposite implements TreeToComposite<ExpansionTree,ExpansionComposite> {

    /**
     * Passed unchanged to every child converter and to the enricher created here, so all of them
     * register into and look up from this same context object.
     */
    private final CompositeMappingContext mappingContext;


    public ExpansionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepts the tree-to-composite context and stores it in the same field as the other
     * constructor, so both behave alike after construction.
     */
    public ExpansionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Returns null for a null tree. Otherwise the whole register pass runs before the map pass, so
     * every composite in the tree exists, and the expansion is recorded in the context, before any
     * mapping begins.
     */
    @Override
    public ExpansionComposite convertTree(ExpansionTree expansionTree) {
        if (null == expansionTree) {
            return null;
        }
        ExpansionComposite expansionComposite = registerTree(expansionTree);
        mapTree(expansionTree, expansionComposite);
        return expansionComposite;
    }

    /**
     * Conversion followed by enrichment. The null check here keeps resolveOptions from being
     * called with the null that convertTree would return.
     */
    @Override
    public ExpansionComposite transformTree(ExpansionTree expansionTree) {
        if (null == expansionTree) {
            return null;
        }
        ExpansionComposite expansionComposite = convertTree(expansionTree);
        resolveOptions(expansionComposite);
        return expansionComposite;
    }

    /**
     * Expects a non-null tree, since getDataRef is called first. The composite is added to the
     * SolraTia context before any child is registered. Each child list yields a composite list of
     * the same length and order, which mapTree relies on.
     */
    @Override
    public ExpansionComposite registerTree(ExpansionTree tree) {
        DataRef dataRef = tree.getDataRef();
        // Created empty. Id, name and timestamp are only copied later in mapTree, so the composite
        // recorded in the context carries no values until the map pass runs.
        ExpansionComposite composite = new ExpansionComposite();
        ((SolraTiaTreeToCompositeMappingContext)
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
                .addExpansion(dataRef, composite);
        // Each setter receives a new list built from the tree's list. The tree lists must not be
        // null, because the register helpers iterate them directly.
        composite.setElementInstances(registerElementInstances(tree, tree.getElementInstances()));
        composite.setCustomFeatures(registerCustomFeatures(tree, tree.getCustomFeatures()));
        composite.setArtifacts(registerArtifacts(tree, tree.getArtifacts()));
        composite.setCustomExtensions(registerCustomExtensions(tree, tree.getCustomExtensions()));
        composite.setExpandedExpansionResources(registerExpandedExpansionResources(tree, tree.getExpandedExpansionResources()));
        return composite;
    }

    /**
     * Expects the composite that registerTree produced for the same tree, because child composites
     * are taken from its lists by index rather than created here.
     */
    @Override
    public void mapTree(ExpansionTree tree, ExpansionComposite composite) {
        // Fixes the mapping order: the application instance first, then the five child lists in
        // the same order used during registration. A name that none of the branches below matches
        // would simply be skipped.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("applicationInstance", "elementInstances", "customFeatures", "artifacts", "customExtensions", "expandedExpansionResources" ));

        // Scalar values are copied before any child is mapped.
        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("applicationInstance")) {
                // An undefined reference leaves the application instance null. A defined reference
                // that the context cannot resolve throws instead.
                composite.setApplicationInstance(getApplicationInstanceRef(tree.getApplicationInstance()));
            } else if (mappedFieldName.equals("elementInstances")) {
                mapElementInstances(tree, tree.getElementInstances(), composite.getElementInstances());
            } else  if (mappedFieldName.equals("customFeatures")) {
                mapCustomFeatures(tree, tree.getCustomFeatures(), composite.getCustomFeatures());
            } else  if (mappedFieldName.equals("artifacts")) {
                mapArtifacts(tree, tree.getArtifacts(), composite.getArtifacts());
            } else  if (mappedFieldName.equals("customExtensions")) {
                mapCustomExtensions(tree, tree.getCustomExtensions(), composite.getCustomExtensions());
            } else  if (mappedFieldName.equals("expandedExpansionResources")) {
                mapExpandedExpansionResources(tree, tree.getExpandedExpansionResources(), composite.getExpandedExpansionResources());
            }
        }
    }

    /**
     * Builds a fresh ExpansionCompositeEnricher over the shared context on each call.
     * transformTree calls this only after the composite has been fully registered and mapped.
     */
    @Override
    public void resolveOptions(ExpansionComposite expansionComposite) {
        new ExpansionCompositeEnricher(mappingContext).enrich(expansionComposite);
    }

    private void transformValues(ExpansionTree tree, ExpansionComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setTimestamp(tree.getTimestamp());
    }

    /**
     * Returns null when DataRefValidation reports the reference as not defined. Otherwise the
     * application instance composite must already be findable in the Elements context. If it is
     * not, a RuntimeException is thrown whose message embeds the reference's toString, as in
     * "Cannot find ApplicationInstance('<ref>')".
     */
    private ApplicationInstanceComposite getApplicationInstanceRef(DataRef applicationInstanceRef) {
        ApplicationInstanceComposite applicationInstanceComposite = null;
        if (DataRefValidation.isDataRefDefined(applicationInstanceRef)) {
            ElementsTreeToCompositeMappingContext compMappingContext =
                    (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
            Options.Option<ApplicationInstanceComposite> maybeApplicationInstance =
                    compMappingContext.findApplicationInstance(applicationInstanceRef);
            if (maybeApplicationInstance.isEmpty()) {
                throw new RuntimeException(String.format("Cannot find ApplicationInstance('%s')", applicationInstanceRef.toString()));
            }
            applicationInstanceComposite = maybeApplicationInstance.getValue();
        }
        return applicationInstanceComposite;
    }

    /**
     * A null child tree yields null rather than failing, so the caller's result list keeps a slot
     * at that position. Otherwise the child receives the expansion's DataRef before its own
     * converter registers it.
     */
    private ElementInstanceComposite registerElementInstances(ExpansionTree expansionTree, ElementInstanceTree elementInstanceTree) {
        if (null == elementInstanceTree) {
            return null;
        }
        elementInstanceTree.setExpansion(expansionTree.getDataRef());
        ElementInstanceTreeToComposite elementInstanceTreeToComposite = new ElementInstanceTreeToComposite(mappingContext);
        return elementInstanceTreeToComposite.registerTree(elementInstanceTree);
    }

    /**
     * Produces one entry per input entry, nulls included, in the same order. For trees [a, null,
     * b] the result is [A, null, B], which lets mapElementInstances pair the two lists by index. A
     * null input list throws NullPointerException.
     */
    private List<ElementInstanceComposite> registerElementInstances(ExpansionTree expansionTree, List<ElementInstanceTree> elementInstanceTreeList) {
        List<ElementInstanceComposite> elementInstanceCompositeList = new ArrayList<>();
        for (ElementInstanceTree elementInstance : elementInstanceTreeList) {
            elementInstanceCompositeList.add(registerElementInstances(expansionTree, elementInstance));
        }
        return elementInstanceCompositeList;
    }

    /**
     * Same steps as the element-instance variant: a null tree passes through as null, and the
     * parent DataRef is set before the custom feature converter registers the tree.
     */
    private CustomFeatureComposite registerCustomFeatures(ExpansionTree expansionTree, CustomFeatureTree customFeatureTree) {
        if (null == customFeatureTree) {
            return null;
        }
        customFeatureTree.setExpansion(expansionTree.getDataRef());
        CustomFeatureTreeToComposite customFeatureTreeToComposite = new CustomFeatureTreeToComposite(mappingContext);
        return customFeatureTreeToComposite.registerTree(customFeatureTree);
    }

    /**
     * One result per input, nulls kept and order preserved, so mapCustomFeatures can pair the
     * lists by index.
     */
    private List<CustomFeatureComposite> registerCustomFeatures(ExpansionTree expansionTree, List<CustomFeatureTree> customFeatureTreeList) {
        List<CustomFeatureComposite> customFeatureCompositeList = new ArrayList<>();
        for (CustomFeatureTree customFeature : customFeatureTreeList) {
            customFeatureCompositeList.add(registerCustomFeatures(expansionTree, customFeature));
        }
        return customFeatureCompositeList;
    }

    /**
     * The artifact converter comes from the elements package but receives the same shared context,
     * and the artifact is stamped with this expansion's DataRef first.
     */
    private ArtifactComposite registerArtifacts(ExpansionTree expansionTree, ArtifactTree artifactTree) {
        if (null == artifactTree) {
            return null;
        }
        artifactTree.setExpansion(expansionTree.getDataRef());
        ArtifactTreeToComposite artifactTreeToComposite = new ArtifactTreeToComposite(mappingContext);
        return artifactTreeToComposite.registerTree(artifactTree);
    }

    /**
     * One result per input, nulls kept and order preserved, so mapArtifacts can pair the lists by
     * index.
     */
    private List<ArtifactComposite> registerArtifacts(ExpansionTree expansionTree, List<ArtifactTree> artifactTreeList) {
        List<ArtifactComposite> artifactCompositeList = new ArrayList<>();
        for (ArtifactTree artifact : artifactTreeList) {
            artifactCompositeList.add(registerArtifacts(expansionTree, artifact));
        }
        return artifactCompositeList;
    }

    /**
     * A null tree passes through as null. Otherwise the parent DataRef is set before the custom
     * extension converter registers the tree.
     */
    private CustomExtensionComposite registerCustomExtensions(ExpansionTree expansionTree, CustomExtensionTree customExtensionTree) {
        if (null == customExtensionTree) {
            return null;
        }
        customExtensionTree.setExpansion(expansionTree.getDataRef());
        CustomExtensionTreeToComposite customExtensionTreeToComposite = new CustomExtensionTreeToComposite(mappingContext);
        return customExtensionTreeToComposite.registerTree(customExtensionTree);
    }

    /**
     * One result per input, nulls kept and order preserved, so mapCustomExtensions can pair the
     * lists by index.
     */
    private List<CustomExtensionComposite> registerCustomExtensions(ExpansionTree expansionTree, List<CustomExtensionTree> customExtensionTreeList) {
        List<CustomExtensionComposite> customExtensionCompositeList = new ArrayList<>();
        for (CustomExtensionTree customExtension : customExtensionTreeList) {
            customExtensionCompositeList.add(registerCustomExtensions(expansionTree, customExtension));
        }
        return customExtensionCompositeList;
    }

    /**
     * A null tree passes through as null. Otherwise the parent DataRef is set before the
     * expanded-resource converter registers the tree.
     */
    private ExpandedExpansionResourceComposite registerExpandedExpansionResources(ExpansionTree expansionTree, ExpandedExpansionResourceTree expandedExpansionResourceTree) {
        if (null == expandedExpansionResourceTree) {
            return null;
        }
        expandedExpansionResourceTree.setExpansion(expansionTree.getDataRef());
        ExpandedExpansionResourceTreeToComposite expandedExpansionResourceTreeToComposite = new ExpandedExpansionResourceTreeToComposite(mappingContext);
        return expandedExpansionResourceTreeToComposite.registerTree(expandedExpansionResourceTree);
    }

    /**
     * One result per input, nulls kept and order preserved, so mapExpandedExpansionResources can
     * pair the lists by index.
     */
    private List<ExpandedExpansionResourceComposite> registerExpandedExpansionResources(ExpansionTree expansionTree, List<ExpandedExpansionResourceTree> expandedExpansionResourceTreeList) {
        List<ExpandedExpansionResourceComposite> expandedExpansionResourceCompositeList = new ArrayList<>();
        for (ExpandedExpansionResourceTree expandedExpansionResource : expandedExpansionResourceTreeList) {
            expandedExpansionResourceCompositeList.add(registerExpandedExpansionResources(expansionTree, expandedExpansionResource));
        }
        return expandedExpansionResourceCompositeList;
    }

    /**
     * Skips null trees. Because registration stored null at the same index, the paired composite
     * is null as well and nothing is mapped into it. Each call builds a fresh converter over the
     * shared context.
     */
    private void mapElementInstance(ExpansionTree expansionTree, ElementInstanceTree elementInstanceTree, ElementInstanceComposite elementInstanceComposite) {
        if (null == elementInstanceTree) {
            return;
        }
        ElementInstanceTreeToComposite elementInstanceTreeToComposite = new ElementInstanceTreeToComposite(mappingContext);
        elementInstanceTreeToComposite.mapTree(elementInstanceTree, elementInstanceComposite);
    }

    private void mapCustomFeature(ExpansionTree expansionTree, CustomFeatureTree customFeatureTree, CustomFeatureComposite customFeatureComposite) {
        if (null == customFeatureTree) {
            return;
        }
        CustomFeatureTreeToComposite customFeatureTreeToComposite = new CustomFeatureTreeToComposite(mappingContext);
        customFeatureTreeToComposite.mapTree(customFeatureTree, customFeatureComposite);
    }

    private void mapArtifact(ExpansionTree expansionTree, ArtifactTree artifactTree, ArtifactComposite artifactComposite) {
        if (null == artifactTree) {
            return;
        }
        ArtifactTreeToComposite artifactTreeToComposite = new ArtifactTreeToComposite(mappingContext);
        artifactTreeToComposite.mapTree(artifactTree, artifactComposite);
    }

    private void mapCustomExtension(ExpansionTree expansionTree, CustomExtensionTree customExtensionTree, CustomExtensionComposite customExtensionComposite) {
        if (null == customExtensionTree) {
            return;
        }
        CustomExtensionTreeToComposite customExtensionTreeToComposite = new CustomExtensionTreeToComposite(mappingContext);
        customExtensionTreeToComposite.mapTree(customExtensionTree, customExtensionComposite);
    }

    private void mapExpandedExpansionResource(ExpansionTree expansionTree, ExpandedExpansionResourceTree expandedExpansionResourceTree, ExpandedExpansionResourceComposite expandedExpansionResourceComposite) {
        if (null == expandedExpansionResourceTree) {
            return;
        }
        ExpandedExpansionResourceTreeToComposite expandedExpansionResourceTreeToComposite = new ExpandedExpansionResourceTreeToComposite(mappingContext);
        expandedExpansionResourceTreeToComposite.mapTree(expandedExpansionResourceTree, expandedExpansionResourceComposite);
    }

    /**
     * Walks the tree list by index and reads the composite at the same index. The composite list
     * must therefore be at least as long as the tree list, which holds when it came from
     * registerElementInstances for the same list; otherwise get throws IndexOutOfBoundsException.
     */
    private void mapElementInstances(ExpansionTree expansionTree, List<ElementInstanceTree> elementInstanceTreeList, List<ElementInstanceComposite> elementInstanceCompositeList) {
        for (int i = 0; i < elementInstanceTreeList.size(); i++){
            ElementInstanceTree elementInstanceTree = elementInstanceTreeList.get(i);
            ElementInstanceComposite elementInstanceComposite = elementInstanceCompositeList.get(i);
            mapElementInstance(expansionTree, elementInstanceTree, elementInstanceComposite);
        }
    }

    /**
     * Index pairing as for element instances: position i of the tree list maps into position i of
     * the composite list.
     */
    private void mapCustomFeatures(ExpansionTree expansionTree, List<CustomFeatureTree> customFeatureTreeList, List<CustomFeatureComposite> customFeatureCompositeList) {
        for (int i = 0; i < customFeatureTreeList.size(); i++){
            CustomFeatureTree customFeatureTree = customFeatureTreeList.get(i);
            CustomFeatureComposite customFeatureComposite = customFeatureCompositeList.get(i);
            mapCustomFeature(expansionTree, customFeatureTree, customFeatureComposite);
        }
    }

    /**
     * Index pairing as for element instances, relying on registerArtifacts having kept list length
     * and order.
     */
    private void mapArtifacts(ExpansionTree expansionTree, List<ArtifactTree> artifactTreeList, List<ArtifactComposite> artifactCompositeList) {
        for (int i = 0; i < artifactTreeList.size(); i++){
            ArtifactTree artifactTree = artifactTreeList.get(i);
            ArtifactComposite artifactComposite = artifactCompositeList.get(i);
            mapArtifact(expansionTree, artifactTree, artifactComposite);
        }
    }

    /**
     * Index pairing as for element instances, relying on registerCustomExtensions having kept list
     * length and order.
     */
    private void mapCustomExtensions(ExpansionTree expansionTree, List<CustomExtensionTree> customExtensionTreeList, List<CustomExtensionComposite> customExtensionCompositeList) {
        for (int i = 0; i < customExtensionTreeList.size(); i++){
            CustomExtensionTree customExtensionTree = customExtensionTreeList.get(i);
            CustomExtensionComposite customExtensionComposite = customExtensionCompositeList.get(i);
            mapCustomExtension(expansionTree, customExtensionTree, customExtensionComposite);
        }
    }

    /**
     * Index pairing as for element instances, relying on registerExpandedExpansionResources having
     * kept list length and order.
     */
    private void mapExpandedExpansionResources(ExpansionTree expansionTree, List<ExpandedExpansionResourceTree> expandedExpansionResourceTreeList, List<ExpandedExpansionResourceComposite> expandedExpansionResourceCompositeList) {
        for (int i = 0; i < expandedExpansionResourceTreeList.size(); i++){
            ExpandedExpansionResourceTree expandedExpansionResourceTree = expandedExpansionResourceTreeList.get(i);
            ExpandedExpansionResourceComposite expandedExpansionResourceComposite = expandedExpansionResourceCompositeList.get(i);
            mapExpandedExpansionResource(expansionTree, expandedExpansionResourceTree, expandedExpansionResourceComposite);
        }
    }



}
