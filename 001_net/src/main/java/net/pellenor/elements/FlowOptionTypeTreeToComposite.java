package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Transform a FlowOptionTypeTree into a FlowOptionTypeComposite.
 * 
 * 
 */
public class FlowOptionTypeTreeToComposite implements TreeToComposite<FlowOptionTypeTree, FlowOptionTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public FlowOptionTypeTreeToComposite(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public FlowOptionTypeTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null tree gives null. Registration comes before mapping, so the composite is reachable by
     * reference while it is being filled.
     */
    @Override
    public FlowOptionTypeComposite convertTree(final FlowOptionTypeTree tree) {
        if (tree == null) {
            return null;
        }

        // create an instance that is registered but not initially populated with any values
        final FlowOptionTypeComposite composite = registerTree(tree);

        // fill in the composite with the tree values
        mapTree(tree, composite);

        return composite;
    }

    /**
     * Like convertTree, followed by reference resolution through the enricher.
     */
    @Override
    public FlowOptionTypeComposite transformTree(final FlowOptionTypeTree tree) {
        if (tree == null) {
            return null;
        }

        // create a registered instance populated with the tree values
        final FlowOptionTypeComposite composite = convertTree(tree);

        // fill in all the internal references
        resolveOptions(composite);

        return composite;
    }

    /**
     * The registered composite is empty: id 0 and an empty name until mapTree runs. Until then its
     * own getDataRef differs from the key it was registered under, which is the tree's reference.
     */
    @Override
    public FlowOptionTypeComposite registerTree(final FlowOptionTypeTree tree) {
        final DataRef dataRef = tree.getDataRef();
        final FlowOptionTypeComposite composite = new FlowOptionTypeComposite();

        final ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsTreeToCompositeMappingContext.addFlowOptionType(dataRef, composite);

        return composite;
    }

    /**
     * Copies values only. It can run long after registerTree, as FlowOptionTypeDataResourceLoader
     * does once all types are registered.
     */
    @Override
    public void mapTree(final FlowOptionTypeTree tree, final FlowOptionTypeComposite composite) {
        final List<String> defaultMapping = new ArrayList<>();

        // copy the tree values into the composite
        transformValues(tree, composite);

        for (final String mapping : defaultMapping) {
        }
    }

    /**
     * Resolve the references for the FlowOptionTypeComposite.
     */
    @Override
    public void resolveOptions(final FlowOptionTypeComposite composite) {
        // A new enricher is created on every call.
        final FlowOptionTypeCompositeEnricher enricher = new FlowOptionTypeCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    /**
     * Fill in the FlowOptionTypeComposite with values from the FlowOptionTypeTree.
     */
    private void transformValues(final FlowOptionTypeTree tree, final FlowOptionTypeComposite composite) {

        // Values are copied as they are, nulls included.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }

}
