/*
 * Loads element-instance trees in two passes. First, addTree turns each tree into an empty
 * composite and registers it in the solraTia mapping context right away. Later, loadAll maps,
 * enriches and registers every tree and composite pair in the data registry. Because every
 * composite is registered before any is mapped, a tree may name a parent element that was added
 * after it.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * A ElementInstanceDataResourceLoader instance will load all ElementInstance
 * objects and add them to the DataRegistryComposite.
 */
public class ElementInstanceDataResourceLoader implements CompositeDataResourceLoader<ElementInstanceTree>{

    private final CompositeMappingContext mappingContext;
    private final ElementInstanceTreeToComposite treeToComposite;
    private final ElementInstanceCompositeEnricher enricher;
    /**
     * Kept in step with composites: index i in each list holds a tree and the composite made for
     * it. Both lists must only grow together, in addTree, or loadAll pairs the wrong objects.
     */
    private final List<ElementInstanceTree> trees = new ArrayList<>();
    private final List<ElementInstanceComposite> composites = new ArrayList<>();

    public ElementInstanceDataResourceLoader(final CompositeMappingContext mappingContext) {
        super();
        this.mappingContext = mappingContext;
        this.treeToComposite = new ElementInstanceTreeToComposite(mappingContext);
        this.enricher = new ElementInstanceCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(final ElementInstanceTree tree) {
        trees.add(tree);
        ElementInstanceComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(final DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); ++i) {
            ElementInstanceTree tree = trees.get(i);
            ElementInstanceComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
