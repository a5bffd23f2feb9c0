/*
 * Loads feature trees in two phases. addTree registers each tree through the tree-to-composite
 * mapper and keeps the tree and its composite in two parallel lists. loadAll later maps, enriches
 * and stores every pair in the data registry. Callers must add every tree before calling loadAll,
 * so all trees are registered before any of them is mapped.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpanderFeatureDataResourceLoader implements CompositeDataResourceLoader<ExpanderFeatureTree> {

    private final CompositeMappingContext mappingContext;

    private final ExpanderFeatureTreeToComposite treeToComposite;
    private final ExpanderFeatureCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists: the composite at index i belongs to the tree at
     * index i, so both lists may only grow together through addTree.
     */
    private final List<ExpanderFeatureTree> trees = new ArrayList<>();
    private final List<ExpanderFeatureComposite> composites = new ArrayList<>();

    public ExpanderFeatureDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ExpanderFeatureTreeToComposite(mappingContext);

        enricher = new ExpanderFeatureCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ExpanderFeatureTree tree) {
        trees.add(tree);
        // register the mappings, but do not map yet
        ExpanderFeatureComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // now map all the trees and composites known
        for (int i = 0; i < trees.size(); i++) {
            ExpanderFeatureTree tree = trees.get(i);
            // Pairing by index relies on addTree having appended to both lists in the same call.
            ExpanderFeatureComposite composite = composites.get(i);
            // extract real data
            treeToComposite.mapTree(tree, composite);

            // Enrichment runs after mapTree for the same composite, so the enricher sees the
            // mapped data and not the bare registered composite.
            enricher.enrich(composite);

            // add to data registry
            dataRegistry.register(tree);
            // The tree is registered before its composite, both for each pair, in the order the
            // trees were added.
            dataRegistry.register(composite);
        }
    }

}
