/*
 * Loads DataWaterfall trees in two passes. addTree stores each tree, and the composite that
 * registerTree returns for it, at matching list positions. loadAll later maps every stored tree
 * into its composite, enriches it and registers both in the data registry. Every tree is
 * registered before any is mapped, and each loadAll call works through every tree added so far,
 * including those handled by earlier calls.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataWaterfallDataResourceLoader implements CompositeDataResourceLoader<DataWaterfallTree> {

    private final CompositeMappingContext mappingContext;
    private final DataWaterfallTreeToComposite treeToComposite;
    private final DataWaterfallCompositeEnricher enricher;

    private final List<DataWaterfallTree> trees = new ArrayList<>();
    private final List<DataWaterfallComposite> composites = new ArrayList<>();

    public DataWaterfallDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new DataWaterfallTreeToComposite(mappingContext);
        this.enricher = new DataWaterfallCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DataWaterfallTree tree) {
        trees.add(tree);

        DataWaterfallComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            DataWaterfallTree tree = trees.get(i);
            DataWaterfallComposite composite = composites.get(i);

            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
