/*
 * Collects data registry trees and loads them into a registry in two phases: addTree registers an
 * empty composite in the mapping context right away, and loadAll later copies each tree's values
 * into its composite, enriches it and registers both in the target registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataRegistryDataResourceLoader implements CompositeDataResourceLoader<DataRegistryTree> {
    private final CompositeMappingContext mappingContext;
    private final DataRegistryTreeToComposite treeToComposite;
    private final DataRegistryCompositeEnricher enricher;
    private final List<DataRegistryTree> trees = new ArrayList<>();
    /**
     * Kept parallel to trees: the composite at index i was made from the tree at index i.
     */
    private final List<DataRegistryComposite> composites = new ArrayList<>();

    public DataRegistryDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new DataRegistryTreeToComposite(mappingContext);
        this.enricher = new DataRegistryCompositeEnricher(mappingContext);
    }

    public void addTree(DataRegistryTree tree) {
        this.trees.add(tree);
        DataRegistryComposite composite = treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    /**
     * Each call walks every added tree again, so calling it twice registers each tree and
     * composite twice.
     */
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i< trees.size(); i++) {
            DataRegistryTree tree = trees.get(i);
            DataRegistryComposite composite = composites.get(i);
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
