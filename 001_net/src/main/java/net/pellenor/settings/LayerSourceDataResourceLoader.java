/*
 * Loads layer sources in two passes. addTree immediately creates and registers an empty composite
 * for each tree, so every added layer source can be found by reference before any is filled in.
 * loadAll then maps each tree onto its composite, runs the enricher and registers both objects in
 * the data registry.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class LayerSourceDataResourceLoader implements CompositeDataResourceLoader<LayerSourceTree> {

    private final CompositeMappingContext mappingContext;
    private final LayerSourceTreeToComposite treeToComposite;
    private final LayerSourceCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists: index i of one pairs with index i of the other, and
     * addTree keeps them in step by appending to both.
     */
    private final List<LayerSourceTree> trees;
    private final List<LayerSourceComposite> composites;

    public LayerSourceDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();
        this.mappingContext = mappingContext;
        this.treeToComposite = new LayerSourceTreeToComposite(mappingContext);
        this.enricher = new LayerSourceCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(LayerSourceTree dataResource) {
        trees.add(dataResource);
        LayerSourceComposite composite = treeToComposite.registerTree(dataResource);

        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            LayerSourceTree tree = trees.get(i);
            LayerSourceComposite compositeLayerSource = composites.get(i);
            treeToComposite.mapTree(tree, compositeLayerSource);

            enricher.enrich(compositeLayerSource);
            dataRegistry.register(tree);
            dataRegistry.register(compositeLayerSource);
        }
    }
}
