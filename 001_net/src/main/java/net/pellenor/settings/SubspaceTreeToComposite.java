package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Turns a SubspaceTree into a SubspaceComposite in two phases: registerTree, then mapTree plus
 * resolveOptions.
 */
public class SubspaceTreeToComposite implements TreeToComposite<SubspaceTree, SubspaceComposite> {

    private final CompositeMappingContext mappingContext;

    public SubspaceTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This constructor is for convenience. We can always pass any instance of TreeToCompositeMappingContext as a
     * CompositeMappingContext. We don't want to make the caller cast.
     *
     * @param mappingContext
     */
    public SubspaceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public SubspaceComposite convertTree(SubspaceTree tree) {
        if (tree == null) {
            return null;
        }

        /*
         * Generate a Composite for every Tree. Init id and Name and Description.
         */
        SubspaceComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    @Override
    public SubspaceComposite transformTree(SubspaceTree tree) {
        if (tree == null) {
            return null;
        }

        // convertTree registers and maps; resolveOptions then enriches. For a batch, register
        // every tree before enriching any, as SubspaceDataResourceLoader does.
        SubspaceComposite composite = convertTree(tree);
        resolveOptions(composite);

        return composite;
    }


    /**
     * Since this is supposed to be called on every Tree before calling resolveOptions() on any of the transformed
     * Composites, this is the correct place to register the transformed Composite to the MappingContext.
     *
     * @param tree
     * @return
     */
    @Override
    public SubspaceComposite registerTree(SubspaceTree tree) {
        DataRef dataRef = tree.getDataRef();

        SubspaceComposite composite = new SubspaceComposite();

        // The context must provide an ElementsTreeToCompositeMappingContext. The empty composite
        // is stored under the tree's DataRef before its fields are set, so lookups see the same
        // instance that mapTree fills later.
        ElementsTreeToCompositeMappingContext subspaceMappingContext
                = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        subspaceMappingContext.addSubspace(dataRef, composite);

        return composite;
    }

    @Override
    public void mapTree(SubspaceTree tree, SubspaceComposite composite) {
        List<String> defaultMapping = new ArrayList<>();

        /*
         * First transform values.
         */
        transformValues(tree, composite);

        for (String reference: defaultMapping) {
            /*
             * There are no references to other trees to resolve here. That is a job for resolveOptions().
             */
        }
    }

    @Override
    public void resolveOptions(SubspaceComposite composite) {
        // A new enricher is built on each call, sharing this converter's mapping context.
        SubspaceCompositeEnricher enricher = new SubspaceCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }


    private void transformValues(SubspaceTree tree, SubspaceComposite composite) {
        // Only id, name and description are copied. A field added to both types must be added here
        // too.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }
}
