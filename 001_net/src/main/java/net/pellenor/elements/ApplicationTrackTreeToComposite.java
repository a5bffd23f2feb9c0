/*
 * Turns an ApplicationTrackTree into an ApplicationTrackComposite in separate steps. registerTree
 * creates an empty composite and records it in the elements mapping context under the tree's
 * DataRef. mapTree copies the field values, and resolveOptions runs the enricher. convertTree
 * chains the first two steps and transformTree adds enrichment. The resource loader instead calls
 * registerTree for all trees before mapping any.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationTrackTreeToComposite
   implements TreeToComposite<ApplicationTrackTree, ApplicationTrackComposite> {

    private final CompositeMappingContext mappingContext;

    @SuppressWarnings("unused")
    public ApplicationTrackTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This constructor stores its argument in the same CompositeMappingContext field, so it
     * compiles only because TreeToCompositeMappingContext is assignable to that type.
     */
    public ApplicationTrackTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ApplicationTrackComposite convertTree(ApplicationTrackTree tree) {
        // A null tree gives null and registers nothing, so callers must handle a null composite.
        if (tree == null) {
            return null;
        }

        // -register it
        ApplicationTrackComposite composite = registerTree(tree);

        // -map dependent relations
        mapTree(tree, composite);

        // -return mapped applicationTrack
        return composite;
    }

    public ApplicationTrackComposite transformTree(ApplicationTrackTree tree) {
        if (tree == null) {
            return null;
        }

        // -transform tree to composite and it mapped relations
        ApplicationTrackComposite composite = convertTree(tree);

        // -enrich the composite
        resolveOptions(composite);

        return composite;
    }


    /**
     * Requires a non-null tree. The composite is keyed by the DataRef built from the tree's id and
     * name at this moment. The cast assumes getMappingContext returns an
     * ElementsTreeToCompositeMappingContext for that class key.
     */
    public ApplicationTrackComposite registerTree(ApplicationTrackTree tree) {
        // -extract data ref
        DataRef dataRef = tree.getDataRef();

        // -create new ApplicationTrack
        ApplicationTrackComposite composite = new ApplicationTrackComposite();

        // -add to ElementsTreeToCompositeMappingContext for future use
        ((ElementsTreeToCompositeMappingContext)
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addApplicationTrack(dataRef, composite);

        return composite;
    }

    public void mapTree(ApplicationTrackTree tree, ApplicationTrackComposite composite) {

        // -transform direct values
        transformValues(tree, composite);
    }

    /**
     * Each call builds a new enricher that shares this converter's mapping context.
     */
    public void resolveOptions(ApplicationTrackComposite composite) {
        // -enrich ApplicationTrack
        new ApplicationTrackCompositeEnricher(mappingContext).enrich(composite);
    }

    //---- Transform methods ----
    private void transformValues(ApplicationTrackTree tree, ApplicationTrackComposite composite) {

            // Copies the four tree fields one for one, so a field added to the tree must also be
            // added here.
            composite.setId(tree.getId());
            composite.setName(tree.getName());
            composite.setDescription(tree.getDescription());
            composite.setDisabled(tree.getDisabled());
    }

}
