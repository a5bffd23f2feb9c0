/*
 * Converts an option-type tree into its composite form in two passes. First, registerTree creates
 * an empty composite and records it in the elements mapping context under the tree's data
 * reference. Then mapTree copies the id, name and description across. transformTree adds a third
 * step: it hands the filled composite to ApplicationInstanceOptionTypeCompositeEnricher, built
 * with the same mapping context. Because registration comes first, the context already holds the
 * composite before its fields are filled or enriched.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationInstanceOptionTypeTreeToComposite implements TreeToComposite<ApplicationInstanceOptionTypeTree, ApplicationInstanceOptionTypeComposite> {
    /**
     * Shared by registration and enrichment. Both constructors store their argument here, so a
     * TreeToCompositeMappingContext is kept through the CompositeMappingContext type.
     */
    private final CompositeMappingContext mappingContext;

    public ApplicationInstanceOptionTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public ApplicationInstanceOptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ApplicationInstanceOptionTypeComposite convertTree(ApplicationInstanceOptionTypeTree tree) {
        // A null tree returns null without registering anything in the context.
        if( tree == null ) return null;
        ApplicationInstanceOptionTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    public ApplicationInstanceOptionTypeComposite transformTree(ApplicationInstanceOptionTypeTree tree) {
        if( tree == null ) return null;
        ApplicationInstanceOptionTypeComposite composite = convertTree(tree);
        // Enrichment runs only after convertTree has both registered and filled the composite, so
        // the enricher sees the copied id, name and description.
        resolveOptions(composite);
        return composite;
    }

    public ApplicationInstanceOptionTypeComposite registerTree(ApplicationInstanceOptionTypeTree tree) {
        DataRef dataRef = tree.getDataRef();
        ApplicationInstanceOptionTypeComposite composite = new ApplicationInstanceOptionTypeComposite();
        // The cast relies on getMappingContext returning the elements-specific context for that
        // class key; any other object fails here with ClassCastException, before the composite is
        // recorded.
        ElementsTreeToCompositeMappingContext context = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        context.addApplicationInstanceOptionType(dataRef, composite);
        return composite;
    }

    public void mapTree(ApplicationInstanceOptionTypeTree tree, ApplicationInstanceOptionTypeComposite composite) {
        List<String> defaultMapping = new ArrayList<>();
        transformValues(tree, composite);
        for(String defaultMapName : defaultMapping) {
        }
    }

    public void resolveOptions(ApplicationInstanceOptionTypeComposite composite) {
        new ApplicationInstanceOptionTypeCompositeEnricher(mappingContext).enrich(composite);
    }

    /**
     * Copies plain values only; the data reference is used for registration, not stored on the
     * composite here.
     */
    private void transformValues(ApplicationInstanceOptionTypeTree tree, ApplicationInstanceOptionTypeComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }
}
