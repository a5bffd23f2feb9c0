/*
 * Converts trees to composites in steps that callers can run separately. registerTree puts an
 * empty composite into the solraTia context under the tree's reference, mapTree fills it, and
 * resolveOptions enriches it. convertTree runs the first two steps and transformTree runs all
 * three, while CustomInsertionDataResourceLoader runs them apart so that every tree is registered
 * before any is mapped. Link lookups read the same context that registerTree writes to.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.expansion.CustomFeatureComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

/**
 * Builds a CustomInsertionComposite from tree form, resolving each DataRef link to its composite
 * through the solraTia mapping context.
 */
public class CustomInsertionTreeToComposite implements TreeToComposite<CustomInsertionTree, CustomInsertionComposite> {
    private final CompositeMappingContext mappingContext;

    public CustomInsertionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Both constructors keep the context as a CompositeMappingContext, and the solraTia context is
     * fetched from it on each lookup.
     */
    public CustomInsertionTreeToComposite(TreeToCompositeMappingContext treeToCompositeMappingContext) {
        this.mappingContext = treeToCompositeMappingContext;
    }

    @Override
    public CustomInsertionComposite convertTree(CustomInsertionTree customInsertionTree) {
        if (customInsertionTree == null) {
            return null;
        }

        // The composite is handed to the context before it is filled, and that same instance is
        // then mapped and returned.
        CustomInsertionComposite composite = registerTree(customInsertionTree);
        mapTree(customInsertionTree, composite);
        return composite;
    }

    @Override
    public CustomInsertionComposite transformTree(CustomInsertionTree tree) {
        if (tree == null)
            return null;
        CustomInsertionComposite customInsertion = convertTree(tree);
        // Enrichment runs only after mapping, so it sees the copied values and the resolved links.
        resolveOptions(customInsertion);
        return customInsertion;
    }

    @Override
    public CustomInsertionComposite registerTree(CustomInsertionTree customInsertionTree) {
        // The key is the tree's reference built from its current id and name, so both must be set
        // before this call.
        DataRef dataRef = customInsertionTree.getDataRef();
        CustomInsertionComposite composite = new CustomInsertionComposite();
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addCustomInsertion(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(CustomInsertionTree customInsertionTree, CustomInsertionComposite customInsertion) {
        // Plain values are copied first, then links are resolved in the fixed order customAnchor,
        // artifact, customFeature. A defined link that the context cannot find throws and leaves
        // the composite partly filled: if the anchor resolves but the artifact is missing, the
        // anchor is set and the feature is not.
        List<String> mappedFields = new ArrayList<>(Arrays.asList("customAnchor",  "artifact",  "customFeature"));
        transformValues(customInsertionTree, customInsertion);
        for (String mappedField : mappedFields) {
            if (mappedField.equals("customAnchor")) {
                customInsertion.setCustomAnchor(getCustomAnchorRef(customInsertionTree.getCustomAnchor()));
                continue;
            }
            if (mappedField.equals("artifact")) {
                customInsertion.setArtifact(getArtifactRef(customInsertionTree.getArtifact()));
                continue;
            }
            if (mappedField.equals("customFeature")) {
                customInsertion.setCustomFeature(getCustomFeatureRef(customInsertionTree.getCustomFeature()));
                continue;
            }
        }
    }

    @Override
    public void resolveOptions(CustomInsertionComposite customInsertion) {
        // A new enricher is built on each call and reads the same mapping context.
        CustomInsertionCompositeEnricher enricher = new CustomInsertionCompositeEnricher(mappingContext);
        enricher.enrich(customInsertion);
    }


    private void transformValues(CustomInsertionTree source, CustomInsertionComposite target) {
        target.setId(source.getId());
        target.setName(source.getName());
        target.setContent(source.getContent());
    }

    private CustomAnchorComposite getCustomAnchorRef(DataRef customAnchorDataRef) {
        // An undefined reference means there is no link and gives null. A defined reference must
        // already be in the context, or a RuntimeException names it. The artifact and feature
        // helpers follow the same rule.
        if (!DataRefValidation.isDataRefDefined(customAnchorDataRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<CustomAnchorComposite> customAnchorComposite = compMappingContext.findCustomAnchor(customAnchorDataRef);
        if (customAnchorComposite.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find CustomAnchor('%s')", customAnchorDataRef.toString()));
        }
        return customAnchorComposite.getValue();
    }

    private ArtifactComposite getArtifactRef(DataRef artifactDataRef) {
        if (!DataRefValidation.isDataRefDefined(artifactDataRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ArtifactComposite> artifactComposite = compMappingContext.findArtifact(artifactDataRef);
        if (artifactComposite.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Artifact('%s')", artifactDataRef.toString()));
        }
        return artifactComposite.getValue();
    }

    private CustomFeatureComposite getCustomFeatureRef(DataRef customFeatureDataRef) {
        if (!DataRefValidation.isDataRefDefined(customFeatureDataRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<CustomFeatureComposite> customFeatureComposite = compMappingContext.findCustomFeature(customFeatureDataRef);
        if (customFeatureComposite.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find CustomFeature('%s')", customFeatureDataRef.toString()));
        }
        return customFeatureComposite.getValue();
    }
}
