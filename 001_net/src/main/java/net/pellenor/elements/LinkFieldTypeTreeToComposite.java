/*
 * Builds a LinkFieldTypeComposite from a LinkFieldTypeTree in up to three steps. registerTree
 * creates an empty composite and records it in the elements mapping context under the tree's
 * DataRef. mapTree copies id, name, data type and description, and resolveOptions runs the
 * enricher. convertTree chains the first two steps and transformTree adds the third, and both
 * return null for a null tree. A caller that loads many trees, such as the resource loader,
 * registers all of them before mapping any.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Map elements classes, from tree to composite.
 *
 */
public class LinkFieldTypeTreeToComposite implements TreeToComposite<LinkFieldTypeTree, LinkFieldTypeComposite> {

    /**
     * Either constructor stores the context here; registerTree casts the sub-context it hands
     * back, so the context must supply an ElementsTreeToCompositeMappingContext or the cast
     * throws.
     */
    private final CompositeMappingContext mappingContext;

    public LinkFieldTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public LinkFieldTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public LinkFieldTypeComposite convertTree(LinkFieldTypeTree tree) {
        if (tree == null) {
            return null;
        }

        LinkFieldTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    @Override
    public LinkFieldTypeComposite transformTree(LinkFieldTypeTree tree) {
        if (tree == null) {
            return null;
        }

        // The null check above returns first, so the enricher is never handed a null composite.
        LinkFieldTypeComposite composite = convertTree(tree);
        resolveOptions(composite);


        return composite;
    }

    @Override
    public LinkFieldTypeComposite registerTree(LinkFieldTypeTree tree) {

        DataRef dataRef = tree.getDataRef();
        LinkFieldTypeComposite composite = new LinkFieldTypeComposite();

        // register in shared identity map
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addLinkFieldType(dataRef, composite);

        return composite;
    }

    @Override
    public void mapTree(LinkFieldTypeTree tree, LinkFieldTypeComposite composite) {
        tree.getDataRef();
        List<String> defaultMapping = new ArrayList<>();

        transformValues(tree, composite);

        for (String key : defaultMapping) {

        }
    }

    @Override
    public void resolveOptions(LinkFieldTypeComposite composite) {
        LinkFieldTypeCompositeEnricher enricher = new LinkFieldTypeCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(LinkFieldTypeTree tree, LinkFieldTypeComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDataType(tree.getDataType());
        composite.setDescription(tree.getDescription());

    }
}
