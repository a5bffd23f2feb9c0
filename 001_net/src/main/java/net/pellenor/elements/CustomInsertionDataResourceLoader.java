/*
 * Loads CustomInsertion trees into a data registry in two passes. addTree registers an empty
 * composite for each tree in the solraTia context, and loadAll later maps, enriches and registers
 * every tree with its composite. Linked anchors, artifacts and features must be findable in the
 * context by the time loadAll runs, or mapping throws.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class CustomInsertionDataResourceLoader implements CompositeDataResourceLoader<CustomInsertionTree> {

    private final CompositeMappingContext mappingContext;
    private final CustomInsertionTreeToComposite treeToComposite;
    private final CustomInsertionCompositeEnricher enricher;
    /**
     * These are parallel lists kept in step by addTree, so the tree at each index belongs to the
     * composite at the same index.
     */
    private final List<CustomInsertionTree> trees = new ArrayList<>();
    private final List<CustomInsertionComposite> composites = new ArrayList<>();

    public CustomInsertionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new CustomInsertionTreeToComposite(mappingContext);
        enricher = new CustomInsertionCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(CustomInsertionTree treeObject) {
        trees.add(treeObject);
        CustomInsertionComposite composite = treeToComposite.registerTree(treeObject);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite targetRegistry) {
        for (int treeIndex = 0; treeIndex < trees.size(); treeIndex++) {
            CustomInsertionTree tree = trees.get(treeIndex);
            CustomInsertionComposite composite = composites.get(treeIndex);
            // Mapping waits until this pass, so every added tree already has its composite
            // registered before any links are resolved.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            targetRegistry.register(tree);
            targetRegistry.register(composite);
        }
    }

}
