/*
 * Loads feature test trees in two phases. addTree registers each tree through the
 * tree-to-composite mapper and keeps the tree and its composite in two parallel lists. loadAll
 * later maps, enriches and stores every pair in the data registry. Enrichment reaches the nested
 * mapping tests and template tests. Every tree must be added before loadAll, so all are registered
 * before any is mapped.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpanderFeatureTestDataResourceLoader implements CompositeDataResourceLoader<ExpanderFeatureTestTree> {

    private final CompositeMappingContext mappingContext;

    private final ExpanderFeatureTestTreeToComposite treeToComposite;
    private final ExpanderFeatureTestCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists: the composite at index i belongs to the tree at
     * index i, so both lists may only grow together through addTree.
     */
    private final List<ExpanderFeatureTestTree> trees = new ArrayList<>();
    private final List<ExpanderFeatureTestComposite> composites = new ArrayList<>();

    public ExpanderFeatureTestDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ExpanderFeatureTestTreeToComposite(mappingContext);

        enricher = new ExpanderFeatureTestCompositeEnricher(mappingContext);

    }

    @Override
    public void addTree(ExpanderFeatureTestTree tree) {
        trees.add(tree);
        // register the mappings, but do not map yet
        ExpanderFeatureTestComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // now map all the trees and composites known
        for (int i = 0; i < trees.size(); i++) {
            ExpanderFeatureTestTree tree = trees.get(i);
            // Pairing by index relies on addTree having appended to both lists in the same call.
            ExpanderFeatureTestComposite composite = composites.get(i);
            // extract real data
            treeToComposite.mapTree(tree, composite);

            // The enricher runs after mapTree has filled in this composite's nested test lists, so
            // it walks the mapped lists rather than the constructor's empty ones.
            enricher.enrich(composite);

            // add to data registry
            dataRegistry.register(tree);
            // The tree is registered before its composite, both for each pair, in the order the
            // trees were added.
            dataRegistry.register(composite);
        }
    }

}
