/*
 * Builds CustomFeature composites from trees in two steps that callers may run apart: registerTree
 * creates an empty composite and files it in the SolraTia sub-context under the tree's DataRef,
 * and mapTree later copies id and name and resolves the expansion reference to an already
 * registered ExpansionComposite. convertTree runs both steps on one tree, and transformTree also
 * runs the enricher afterwards.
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

/**
 * Utility class for converting between CustomFeature tree and composite objects.
 */
public class CustomFeatureTreeToComposite implements TreeToComposite<CustomFeatureTree, CustomFeatureComposite> {

    private final CompositeMappingContext mappingContext;

    public CustomFeatureTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public CustomFeatureTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public CustomFeatureComposite convertTree(CustomFeatureTree tree) {
        // A null tree yields null without registering anything in the context.
        if (tree == null) {
            return null;
        }
        CustomFeatureComposite customFeatureComposite = registerTree(tree);
        mapTree(tree, customFeatureComposite);
        return customFeatureComposite;
    }

    @Override
    public CustomFeatureComposite transformTree(CustomFeatureTree tree) {
        if (tree == null) {
            return null;
        }
        CustomFeatureComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public CustomFeatureComposite registerTree(CustomFeatureTree tree) {
        DataRef customFeatureRef = tree.getDataRef();
        CustomFeatureComposite customFeatureComposite = new CustomFeatureComposite();
        // Registration comes before any field is set, so the composite can be found by reference
        // while still empty; the cast fails with ClassCastException if a different context type is
        // stored for that class.
        SolraTiaTreeToCompositeMappingContext customFeatureMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        customFeatureMappingContext.addCustomFeature(customFeatureRef, customFeatureComposite);
        return customFeatureComposite;
    }

    @Override
    public void mapTree(CustomFeatureTree tree, CustomFeatureComposite composite) {
        // Only expansion needs resolving beyond the plain values; the loop dispatches on each
        // listed field name, so a new reference field needs both an entry in this list and a
        // branch below.
        List<String> unmappedFields = new ArrayList<>(Arrays.asList(
                "expansion"
        ));
        transformValues(tree, composite);
        for (String mappedFieldName : unmappedFields ) {
            if (mappedFieldName.equals("expansion")) {
                composite.setExpansion(getExpansionRef(tree.getExpansion()));
            }
        }
    }

    @Override
    public void resolveOptions(CustomFeatureComposite composite) {
        CustomFeatureCompositeEnricher enricher = new CustomFeatureCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(CustomFeatureTree tree, CustomFeatureComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
    }

    private ExpansionComposite getExpansionRef(DataRef dataRef) {
        // An undefined reference means no expansion, so the composite's expansion is set to null.
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return null;
        }
        SolraTiaTreeToCompositeMappingContext customFeatureMappingContext =
                (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        Options.Option<ExpansionComposite> maybeExpansionRef = customFeatureMappingContext.findExpansion(dataRef);
        // A defined reference must already resolve: expansions have to be registered in the
        // context before CustomFeature trees are mapped, or this throws with a message such as
        // Cannot find Expansion('<ref>').
        if (maybeExpansionRef.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Expansion('%s')", dataRef.toString()));
        }
        return maybeExpansionRef.getValue();
    }
}
