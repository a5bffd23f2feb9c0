/*
 * Turns an ExpanderFeatureTree into an ExpanderFeatureComposite in two passes that share one
 * mapping context. registerTree creates the composite, records it in the
 * SolraTiaTreeToCompositeMappingContext under the tree's DataRef, and registers one child
 * composite per feature segment. mapTree then copies plain values, resolves the feature and
 * expander references through the same context, and maps each segment into the child registered
 * for it. convertTree runs the two passes in that order, and transformTree adds resolveOptions,
 * which hands the finished composite to ExpanderFeatureCompositeEnricher. Because mapTree looks
 * references up, every feature and expander a tree names must already be registered in the context
 * before mapping.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.elements.ExpanderComposite;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ExpanderFeatureTreeToComposite implements TreeToComposite<ExpanderFeatureTree,ExpanderFeatureComposite> {
    
    /**
     * Passed on to every FeatureSegmentTreeToComposite and enricher created here, so parents and
     * children register into, and resolve from, the same context.
     */
    private final CompositeMappingContext mappingContext;
    
    //--- Interface Methods

    public ExpanderFeatureTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    /**
     * Either constructor can store its argument in the one field because the field is typed as
     * CompositeMappingContext; neither wraps or checks the context.
     */
    public ExpanderFeatureTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpanderFeatureComposite convertTree(ExpanderFeatureTree tree) {
        if (tree == null) {
            return null;
        }
        // Registration comes before mapping, so the composite and its segment children already
        // exist in the context when any reference lookup runs.
        ExpanderFeatureComposite composite = registerTree(tree);
        mapTree(tree,composite);
        return composite;
    }

    @Override
    public ExpanderFeatureComposite transformTree(ExpanderFeatureTree tree) {
        if (tree == null) {
            return null;
        }
        ExpanderFeatureComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ExpanderFeatureComposite registerTree(ExpanderFeatureTree tree) {
        DataRef dataRef = tree.getDataRef();
        ExpanderFeatureComposite composite = new ExpanderFeatureComposite();
        
        // The context must hold an SolraTiaTreeToCompositeMappingContext; any other type
        // makes this cast throw ClassCastException.
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)
                 mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The composite is recorded under the tree's DataRef while still empty, so from here on
        // the context holds this exact object and later filling shows through it.
        compMappingContext.addExpanderFeature(dataRef, composite);

        // This builds one composite per tree position only to fix the list shape; the contents of
        // these composites are filled later by mapFeatureSegments.
        composite.setFeatureSegments(
                registerFeatureSegments(tree, tree.getFeatureSegments())
                );
        
        return composite;
    }

    @Override
    public void mapTree(ExpanderFeatureTree tree, ExpanderFeatureComposite composite) {
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList(
            "feature",
            "expander",
            "featureSegments"
            // TODO: include all fields here for now (consider making this explicit)
            ));
        // Id, name and content are copied before, and independently of, the field names in
        // defaultMapping.
        transformValues(tree,composite);
        // Only names in defaultMapping are mapped: removing a name skips that field, and a name
        // with no matching branch is silently ignored.
        for(String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("feature")) {
                composite.setFeature(
                        getFeatureRef(tree.getFeature())
                        );
            } else if (mappedFieldName.equals("expander")) {
                composite.setExpander(
                        getExpanderRef(tree.getExpander())
                        );
            } else if (mappedFieldName.equals("featureSegments")) {
                mapFeatureSegments(tree, 
                        tree.getFeatureSegments(), 
                        composite.getFeatureSegments()
                        );
            }
        }
    }

    @Override
    public void resolveOptions(ExpanderFeatureComposite composite) {
        // A fresh enricher is built on each call with the shared context; any value enrich returns
        // is not used, and transformTree returns the same composite object.
        new ExpanderFeatureCompositeEnricher(mappingContext).enrich(composite);
    }
    
    //--- Other Methods
    
    private void transformValues(ExpanderFeatureTree tree, ExpanderFeatureComposite composite) {
        // These three values are copied as they are, with no lookup in the context.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setContent(tree.getContent());
    }
    
    /**
     * An undefined reference gives null, so a tree without a feature maps to a composite with no
     * feature; a defined reference that the context cannot find throws a RuntimeException naming
     * it, such as Cannot find Feature('ref').
     */
    private FeatureComposite getFeatureRef(DataRef featureRef) {
        if (!DataRefValidation.isDataRefDefined(featureRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)
                 mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<FeatureComposite> maybeFeature = compMappingContext.findFeature(featureRef);
        if (maybeFeature.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Feature('%s')", featureRef.toString()));
        }
        return maybeFeature.getValue();
    }

    /**
     * Follows the same rule as getFeatureRef: null for an undefined reference, RuntimeException
     * for one that findExpander cannot find.
     */
    private ExpanderComposite getExpanderRef(DataRef expanderRef) {
        if (!DataRefValidation.isDataRefDefined(expanderRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)
                 mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpanderComposite> maybeExpander = compMappingContext.findExpander(expanderRef);
        if (maybeExpander.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Expander('%s')", expanderRef.toString()));
        }
        return maybeExpander.getValue();
    }
    
    //--- Feature Segments
    
    private FeatureSegmentComposite registerFeatureSegments(
            ExpanderFeatureTree tree,
            FeatureSegmentTree featureSegmentTree) {
        if (featureSegmentTree == null) {
            return null;
        }
        // The segment tree is given its parent's DataRef before its own registration, so the input
        // tree is changed as a side effect of registering.
        featureSegmentTree.setExpanderFeature(tree.getDataRef());
        FeatureSegmentTreeToComposite featureSegmentTreeToComposite = new FeatureSegmentTreeToComposite(mappingContext);
        return featureSegmentTreeToComposite.registerTree(featureSegmentTree);
    }
    /**
     * A null entry yields a null composite at the same index, so positions stay aligned with the
     * tree list for the later mapFeatureSegments pass.
     */
    private List<FeatureSegmentComposite> registerFeatureSegments(
            ExpanderFeatureTree tree,
            List<FeatureSegmentTree> featureSegmentTreeList) {
        List<FeatureSegmentComposite> featureSegmentCompositeList = new ArrayList<FeatureSegmentComposite>();
        for(FeatureSegmentTree featureSegment : featureSegmentTreeList) {
            featureSegmentCompositeList.add(registerFeatureSegments(tree, featureSegment));
        }
        return featureSegmentCompositeList;
    }

    private void mapFeatureSegment(
            ExpanderFeatureTree tree, 
            FeatureSegmentTree featureSegmentTree,
            FeatureSegmentComposite featureSegmentComposite
            ) {
        // Null trees are skipped here, matching the null composite that registerFeatureSegments
        // placed at that index.
        if (featureSegmentTree == null) {
            return;
        }
        FeatureSegmentTreeToComposite featureSegmentTreeToComposite = new FeatureSegmentTreeToComposite(mappingContext);
        featureSegmentTreeToComposite.mapTree(featureSegmentTree, featureSegmentComposite);
    }
    private void mapFeatureSegments(
            ExpanderFeatureTree tree, 
            List<FeatureSegmentTree> featureSegmentTreeList,
            List<FeatureSegmentComposite> featureSegmentCompositeList
            ) {
        // Trees and composites are paired by position
        for(int i = 0 ; i < featureSegmentTreeList.size() ; i++) {
            // The composite list must have at least as many entries as the tree list;
            // registerTree's output meets this by building one entry per tree, so trees [a, null,
            // b] give composites [A, null, B] and index 1 is skipped.
            FeatureSegmentTree featureSegmentTree = featureSegmentTreeList.get(i);
            FeatureSegmentComposite featureSegmentComposite = featureSegmentCompositeList.get(i);
            mapFeatureSegment(tree,featureSegmentTree,featureSegmentComposite);
        }
    }

}
