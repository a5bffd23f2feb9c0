/*
 * Maps a source type tree onto a composite in steps that can also be run separately: registerTree
 * creates an empty composite and records it in the mapping context under the tree's DataRef,
 * mapTree copies the tree's values into it, and resolveOptions enriches it. convertTree runs the
 * first two steps and transformTree runs all three; both return null for a null tree.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class SourceTypeTreeToComposite implements TreeToComposite<SourceTypeTree, SourceTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public SourceTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Overload for a TreeToCompositeMappingContext, which the same field can hold because that
     * type is assignable to CompositeMappingContext.
     */
    public SourceTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public SourceTypeComposite convertTree(SourceTypeTree tree) {
        if (tree == null) {
            return null;
        }

        // Registration comes before mapping, so the composite can already be found in the context
        // while its values are being filled.
        SourceTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public SourceTypeComposite transformTree(SourceTypeTree tree) {
        if (tree == null) {
            return null;
        }

        final SourceTypeComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public SourceTypeComposite registerTree(SourceTypeTree tree) {
        // Precondition: the tree must be non-null, since only convertTree and transformTree check
        // for null.
        final DataRef dataRef = tree.getDataRef();
        final SourceTypeComposite composite = new SourceTypeComposite();

        ((ElementsTreeToCompositeMappingContext)(this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))).addSourceType(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(final SourceTypeTree tree, final SourceTypeComposite composite) {
        final List<String> defaultMapping = new ArrayList<>();

        transformValues(tree, composite);

        for (final String pathwayTypeSequenceMembership : defaultMapping) {
        }
    }

    @Override
    public void resolveOptions(final SourceTypeComposite composite) {
        // A new enricher is built on each call and shares this converter's mapping context.
        new SourceTypeCompositeEnricher(this.mappingContext).enrich(composite);
    }

    private void transformValues(final SourceTypeTree tree, final SourceTypeComposite composite) {
        // Only id, name, subdir and description are copied from the tree.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setSubdir(tree.getSubdir());
        composite.setDescription(tree.getDescription());
    }
}
