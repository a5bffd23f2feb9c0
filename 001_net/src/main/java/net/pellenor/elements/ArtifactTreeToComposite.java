/*
 * Builds an ArtifactComposite from an ArtifactTree in two passes over one shared
 * CompositeMappingContext. registerTree creates the composite and its custom-insertion and
 * feature-segment children, and records the artifact under its DataRef in the
 * SolraTiaTreeToCompositeMappingContext. mapTree then copies the plain fields and resolves the
 * expansion, expander and element-instance references by looking them up in that same context.
 * convertTree runs the two passes back to back, and transformTree adds an enrichment step on the
 * finished composite. A defined reference whose target is not yet in the context makes mapTree
 * throw, so targets must be registered before mapping.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.expansion.ElementInstanceComposite;
import net.pellenor.expansion.ExpansionComposite;
import net.pellenor.expansion.FeatureSegmentComposite;
import net.pellenor.expansion.FeatureSegmentTree;
import net.pellenor.expansion.FeatureSegmentTreeToComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ArtifactTreeToComposite implements TreeToComposite<ArtifactTree,ArtifactComposite> {
    /**
     * Passed on to every child converter this class creates, so all registrations and lookups go
     * through one context.
     */
    private final CompositeMappingContext mappingContext;
    public ArtifactTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The argument is stored in the CompositeMappingContext field, so
     * TreeToCompositeMappingContext must be assignable to it; after construction both constructors
     * behave the same.
     */
    public ArtifactTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ArtifactComposite convertTree(ArtifactTree tree) {
        // A null tree yields null and leaves the context untouched.
        if (tree == null) {
            return null;
        }
        // Registration must come first because it creates the child composite lists that mapTree
        // later fills by position.
        ArtifactComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public ArtifactComposite transformTree(ArtifactTree tree) {
        if (tree == null) {
            return null;
        }
        ArtifactComposite composite = convertTree(tree);
        // Enrichment runs only after every reference has been mapped, and the enricher is given
        // the same mapping context.
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ArtifactComposite registerTree(ArtifactTree tree) {
        DataRef dataRef = tree.getDataRef();
        ArtifactComposite composite = new ArtifactComposite();
        // The cast assumes the context returns an SolraTiaTreeToCompositeMappingContext
        // for this class key. Any other type fails with ClassCastException.
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The composite is recorded under the tree's DataRef while still empty; its plain fields
        // and references are filled in later by mapTree.
        compMappingContext.addArtifact(dataRef, composite);
        // Each child tree is stamped with this artifact's DataRef and registered, and the
        // resulting list keeps the tree list's order and size, which the positional mapping loops
        // rely on.
        composite.setCustomInsertions(registerCustomInsertions(tree, tree.getCustomInsertions()));
        composite.setFeatureSegments(registerFeatureSegments(tree, tree.getFeatureSegments()));
        return composite;
    }

    @Override
    public void mapTree(ArtifactTree tree, ArtifactComposite composite) {
        tree.getDataRef();
        // These names fix the order in which references and child lists are mapped; a field left
        // out of this list is never mapped, and a name with no matching branch below is skipped.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("expansion", "expander", "elementInstance", "customInsertions", "featureSegments"));
        // Plain values are copied before any lookup, so if a reference lookup below throws, the
        // composite already has its id, name, content and file paths set.
        transformValues(tree, composite);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expansion")) {
                composite.setExpansion(this.getExpansionRef(tree.getExpansion()));
            } else if (mappedFieldName.equals("expander")) {
                composite.setExpander(this.getExpanderRef(tree.getExpander()));
            } else if (mappedFieldName.equals("elementInstance")) {
                composite.setElementInstance(this.getElementInstanceRef(tree.getElementInstance()));
            } else if (mappedFieldName.equals("customInsertions")) {
                this.mapCustomInsertions(tree, tree.getCustomInsertions(), composite.getCustomInsertions());
            } else if (mappedFieldName.equals("featureSegments")) {
                this.mapFeatureSegments(tree, tree.getFeatureSegments(), composite.getFeatureSegments());
            }
        }
    }

    @Override
    public void resolveOptions(ArtifactComposite composite) {
        new ArtifactCompositeEnricher(mappingContext).enrich(composite);
    }

    /**
     * Copies the plain values one to one, with no lookup or validation.
     */
    private void transformValues(ArtifactTree tree, ArtifactComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setContent(tree.getContent());
        composite.setArtifactFile(tree.getArtifactFile());
        composite.setArtifactHarvestFile(tree.getArtifactHarvestFile());
    }

    private ExpansionComposite getExpansionRef(DataRef expansionRef) {
        // An undefined reference, as judged by DataRefValidation, maps to null, while a defined
        // one the context cannot find raises a RuntimeException naming the reference; so an
        // artifact with no expansion gets a null expansion, but one pointing at an unregistered
        // expansion stops the conversion.
        if (!DataRefValidation.isDataRefDefined(expansionRef)) {
            return null;
        } else {
            SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
            Options.Option<ExpansionComposite> maybeExpansion = compMappingContext.findExpansion(expansionRef);
            if (maybeExpansion.isEmpty()) {
                throw new RuntimeException(String.format("Cannot find Expansion('%s')", expansionRef.toString()));
            } else {
                return maybeExpansion.getValue();
            }
        }
    }

    /**
     * Same null-or-throw rule as getExpansionRef, resolved against the context's expanders.
     */
    private ExpanderComposite getExpanderRef(DataRef expanderRef) {
        if (!DataRefValidation.isDataRefDefined(expanderRef)) {
            return null;
        } else {
            SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
            Options.Option<ExpanderComposite> maybeExpander = compMappingContext.findExpander(expanderRef);
            if (maybeExpander.isEmpty()) {
                throw new RuntimeException(String.format("Cannot find Expander('%s')", expanderRef.toString()));
            } else {
                return maybeExpander.getValue();
            }
        }
    }

    /**
     * Same null-or-throw rule, resolved against the context's element instances.
     */
    private ElementInstanceComposite getElementInstanceRef(DataRef elementInstanceRef) {
        if (!DataRefValidation.isDataRefDefined(elementInstanceRef)) {
            return null;
        } else {
            SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext) this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
            Options.Option<ElementInstanceComposite> maybeElementInstance = compMappingContext.findElementInstance(elementInstanceRef);
            if (maybeElementInstance.isEmpty()) {
                throw new RuntimeException(String.format("Cannot find ElementInstance('%s')", elementInstanceRef.toString()));
            } else {
                return maybeElementInstance.getValue();
            }
        }
    }

    /**
     * A null child tree becomes a null entry in the composite list rather than being dropped,
     * which keeps positions aligned with the tree list.
     */
    private CustomInsertionComposite registerCustomInsertions(ArtifactTree tree, CustomInsertionTree customInsertionTree) {
        if (customInsertionTree == null) {
            return null;
        } else {
            // Mutates the input: the child's artifact back-reference is overwritten with this
            // artifact's DataRef before the child is registered.
            customInsertionTree.setArtifact(tree.getDataRef());
            CustomInsertionTreeToComposite customInsertionTreeToComposite = new CustomInsertionTreeToComposite(this.mappingContext);
            return customInsertionTreeToComposite.registerTree(customInsertionTree);
        }
    }

    /**
     * The list must be non-null; an empty list gives an empty result, and output index i always
     * corresponds to input index i.
     */
    private List<CustomInsertionComposite> registerCustomInsertions(ArtifactTree tree, List<CustomInsertionTree> customInsertionTreeList) {
        List<CustomInsertionComposite> customInsertionCompositeList = new ArrayList<>();

        for (CustomInsertionTree customInsertion : customInsertionTreeList) {
            customInsertionCompositeList.add(this.registerCustomInsertions(tree, customInsertion));
        }

        return customInsertionCompositeList;
    }

    /**
     * Mirrors the custom-insertion variant: null stays null, otherwise the segment is pointed at
     * this artifact and registered by a new FeatureSegmentTreeToComposite sharing the context.
     */
    private FeatureSegmentComposite registerFeatureSegments(ArtifactTree tree, FeatureSegmentTree featureSegmentTree) {
        if (featureSegmentTree == null) {
            return null;
        } else {
            featureSegmentTree.setArtifact(tree.getDataRef());
            FeatureSegmentTreeToComposite featureSegmentTreeToComposite = new FeatureSegmentTreeToComposite(this.mappingContext);
            return featureSegmentTreeToComposite.registerTree(featureSegmentTree);
        }
    }

    private List<FeatureSegmentComposite> registerFeatureSegments(ArtifactTree tree, List<FeatureSegmentTree> featureSegmentTreeList) {
        List<FeatureSegmentComposite> featureSegmentCompositeList = new ArrayList<>();

        for (FeatureSegmentTree featureSegment : featureSegmentTreeList) {
            featureSegmentCompositeList.add(this.registerFeatureSegments(tree, featureSegment));
        }

        return featureSegmentCompositeList;
    }

    /**
     * Null trees were registered as null composites, so they are skipped here; otherwise the
     * child's own mapTree fills the composite made during registration.
     */
    private void mapCustomInsertion(ArtifactTree tree, CustomInsertionTree customInsertionTree, CustomInsertionComposite customInsertionComposite) {
        if (customInsertionTree == null) {
            return;
        }
        CustomInsertionTreeToComposite customInsertionTreeToComposite = new CustomInsertionTreeToComposite(this.mappingContext);

        customInsertionTreeToComposite.mapTree(customInsertionTree, customInsertionComposite);
    }

    private void mapFeatureSegment(ArtifactTree tree, FeatureSegmentTree featureSegmentTree, FeatureSegmentComposite featureSegmentComposite) {
        if (featureSegmentTree == null) {
            return;
        }
        FeatureSegmentTreeToComposite featureSegmentTreeToComposite = new FeatureSegmentTreeToComposite(this.mappingContext);

        featureSegmentTreeToComposite.mapTree(featureSegmentTree, featureSegmentComposite);
    }

    private void mapCustomInsertions(ArtifactTree tree, List<CustomInsertionTree> customInsertionTreeList, List<CustomInsertionComposite> customInsertionCompositeList) {
        // Pairs the lists by index, so the composite list must be the one registerTree built from
        // this same tree list; if the tree list grew in between, get(i) on the shorter composite
        // list throws IndexOutOfBoundsException.
        for (int i = 0; i < customInsertionTreeList.size(); i++) {
            CustomInsertionTree customInsertionTree = customInsertionTreeList.get(i);
            CustomInsertionComposite customInsertionComposite = customInsertionCompositeList.get(i);
            mapCustomInsertion(tree, customInsertionTree, customInsertionComposite);
        }
    }

    private void mapFeatureSegments(ArtifactTree tree, List<FeatureSegmentTree> featureSegmentTreeList, List<FeatureSegmentComposite> featureSegmentCompositeList) {
        // Same positional pairing as mapCustomInsertions, for feature segments.
        for (int i = 0; i < featureSegmentTreeList.size(); i++) {
            FeatureSegmentTree featureSegmentTree = featureSegmentTreeList.get(i);
            FeatureSegmentComposite featureSegmentComposite = featureSegmentCompositeList.get(i);
            mapFeatureSegment(tree, featureSegmentTree, featureSegmentComposite);
        }
    }
}
