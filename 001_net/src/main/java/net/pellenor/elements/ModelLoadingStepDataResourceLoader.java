/*
 * Loads model loading step trees into composites in two passes. addTree at once creates and
 * registers an empty composite for each tree, so every step can be looked up by reference before
 * any fields are mapped. loadAll then maps each tree onto its composite, which resolves
 * previous-step links, enriches it and registers both tree and composite. Trees may thus come in
 * any order, as long as all are added before loadAll.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ModelLoadingStepDataResourceLoader implements CompositeDataResourceLoader<ModelLoadingStepTree> {
    private final CompositeMappingContext mappingContext;

    private final ModelLoadingStepTreeToComposite treeToComposite;
    private final ModelLoadingStepCompositeEnricher enricher;

    /**
     * trees and composites stay index-aligned: addTree appends to both, and loadAll pairs them by
     * position.
     */
    private final List<ModelLoadingStepTree> trees;
    private final List<ModelLoadingStepComposite> composites;

    public ModelLoadingStepDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();

        this.mappingContext = mappingContext;

        this.treeToComposite = new ModelLoadingStepTreeToComposite(mappingContext);
        this.enricher = new ModelLoadingStepCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ModelLoadingStepTree tree) {
        trees.add(tree);
        ModelLoadingStepComposite composite = this.treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i = 0; i < trees.size(); i++) {
            ModelLoadingStepTree tree = trees.get(i);
            ModelLoadingStepComposite composite = composites.get(i);

            this.treeToComposite.mapTree(tree, composite);

            this.enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
