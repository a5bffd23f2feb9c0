/*
 * Turns a FeatureTree into a FeatureComposite in two phases that share one mapping context.
 * registerTree creates the composite, records it in the SolraTia mapping context under the tree's
 * DataRef, and registers one expander feature composite per expander feature tree. mapTree then
 * copies the plain values and resolves the type, expansion resource and expander features against
 * that context. convertTree runs both phases for one tree, and transformTree also passes the
 * result to FeatureCompositeEnricher. A reference that is defined but cannot be found makes
 * mapping throw, so referenced feature types and expansion resources must already be in the
 * context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class FeatureTreeToComposite implements TreeToComposite<FeatureTree, FeatureComposite> {

    private final CompositeMappingContext mappingContext;

    // constructors ////////////////////////////////

    public FeatureTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    // compatability constructor
    public FeatureTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        // This constructor is accepted because the field's type is CompositeMappingContext; the
        // context is stored as given.
        this.mappingContext = mappingContext;
    }

    // interface ///////////////////////////////////

    public FeatureComposite convertTree(FeatureTree tree) {
        // A null tree gives null without touching the mapping context.
        if (tree == null) {
            return null;
        }

        FeatureComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    public FeatureComposite transformTree(FeatureTree tree) {
        if (tree == null) {
            return null;
        }

        FeatureComposite composite = convertTree(tree);
        resolveOptions(composite);

        return composite;
    }

    // interface: TreeToComposite //////////////////

    public FeatureComposite registerTree(FeatureTree tree) {
        DataRef dataRef = tree.getDataRef();
        FeatureComposite composite = new FeatureComposite();

        mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .addFeature(dataRef, composite);

        // Registering the expander features here keeps their composites in the same order as the
        // tree's list, which mapExpanderFeatures relies on when it pairs them by index.
        composite.setExpanderFeatures(registerExpanderFeatures(tree, tree.getExpanderFeatures()));

        return composite;
    }

    public void mapTree(FeatureTree tree, FeatureComposite composite) {
        // Reference fields are resolved after the plain values are copied, in this fixed order:
        // expander features, then type, then expansion resource.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("expanderFeatures", "type", "expansionResource"));

        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("expanderFeatures")) {
                mapExpanderFeatures(tree, tree.getExpanderFeatures(), composite.getExpanderFeatures());
            } else if (mappedFieldName.equals("type")) {
                composite.setType(getFeatureTypeRef(tree.getType()));
            } else if (mappedFieldName.equals("expansionResource")) {
                composite.setExpansionResource(getExpansionResourceRef(tree.getExpansionResource()));
            }
        }
    }

    public void resolveOptions(FeatureComposite composite) {
        new FeatureCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(FeatureTree tree, FeatureComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setPackageName(tree.getPackageName());
        composite.setCondition(tree.getCondition());
        composite.setDescription(tree.getDescription());
    }

    private FeatureTypeComposite getFeatureTypeRef(DataRef featureTypeRef) {

        // An undefined reference means the feature has no type and yields null. A defined
        // reference that the context cannot find throws a RuntimeException naming the reference,
        // so the type must be registered before mapping.
        if (!DataRefValidation.isDataRefDefined(featureTypeRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<FeatureTypeComposite> maybeFeatureType = compMappingContext.findFeatureType(featureTypeRef);

        if (maybeFeatureType.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find FeatureType('%s')", featureTypeRef.toString()));
        }

        return maybeFeatureType.getValue();
    }

    private ExpansionResourceComposite getExpansionResourceRef(DataRef expansionResourceRef) {

        // The same rule applies as for the type: an undefined reference gives null, and a defined
        // but unregistered one throws.
        if (!DataRefValidation.isDataRefDefined(expansionResourceRef)) {
            return null;
        }

        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionResourceComposite> maybeExpansionResource = compMappingContext.findExpansionResource(expansionResourceRef);

        if (maybeExpansionResource.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find ExpansionResource('%s')", expansionResourceRef.toString()));
        }

        return maybeExpansionResource.getValue();
    }

    // expander features

    private ExpanderFeatureComposite registerExpanderFeatures(FeatureTree tree, ExpanderFeatureTree expanderFeatureTree) {
        // A null entry yields a null composite, which keeps list positions aligned with the tree
        // list.
        if (expanderFeatureTree == null) {
            return null;
        }

        // This points the expander feature tree back at its owning feature before registering it,
        // and it changes the input tree.
        expanderFeatureTree.setFeature(tree.getDataRef());
        ExpanderFeatureTreeToComposite expanderFeatureTreeToComposite =
                new ExpanderFeatureTreeToComposite(mappingContext);

        return expanderFeatureTreeToComposite.registerTree(expanderFeatureTree);
    }

    private List<ExpanderFeatureComposite> registerExpanderFeatures(FeatureTree tree,
                                                                    List<ExpanderFeatureTree> expanderFeatureTreeList) {
        List<ExpanderFeatureComposite> expanderFeatureCompositeList = new ArrayList<>();

        for (ExpanderFeatureTree expanderFeature : expanderFeatureTreeList) {
            expanderFeatureCompositeList.add( registerExpanderFeatures(tree, expanderFeature) );
        }

        return expanderFeatureCompositeList;
    }

    private void mapExpanderFeature(FeatureTree tree,
                                    ExpanderFeatureTree expanderFeatureTree, ExpanderFeatureComposite expanderFeatureComposite) {
        // Null trees, which registration turned into null composites, are left unmapped.
        if (expanderFeatureTree == null) {
            return;
        }

        ExpanderFeatureTreeToComposite expanderFeatureTreeToComposite =
                new ExpanderFeatureTreeToComposite(mappingContext);

        expanderFeatureTreeToComposite.mapTree(expanderFeatureTree, expanderFeatureComposite);
    }

    private void mapExpanderFeatures(FeatureTree tree,
                                     List<ExpanderFeatureTree> expanderFeatureTreeList, List<ExpanderFeatureComposite> expanderFeatureCompositeList) {
        // Index i pairs each tree with the composite registered at the same position. The
        // composite list must be at least as long as the tree list, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < expanderFeatureTreeList.size(); i++) {
            ExpanderFeatureTree expanderFeatureTree = expanderFeatureTreeList.get(i);
            ExpanderFeatureComposite expanderFeatureComposite = expanderFeatureCompositeList.get(i);

            mapExpanderFeature(tree, expanderFeatureTree, expanderFeatureComposite);
        }
    }

}
