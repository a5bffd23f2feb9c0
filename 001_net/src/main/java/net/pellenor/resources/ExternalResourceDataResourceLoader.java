/*
 * Loads external-resource trees in two phases. addTree registers each tree and keeps it together
 * with its new composite. loadAll then maps, enriches and registers every pair in the data
 * registry, so every composite exists and is registered before any mapping runs.
 */
package net.pellenor.resources;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExternalResourceDataResourceLoader implements CompositeDataResourceLoader<ExternalResourceTree> {
    private final CompositeMappingContext mappingContext;
    private final ExternalResourceTreeToComposite treeToComposite;
    private final ExternalResourceCompositeEnricher enricher;
    /**
     * The two lists run in parallel: the composite at index i belongs to the tree at index i, and
     * addTree keeps them in step by adding to both.
     */
    private final List<ExternalResourceTree> trees = new ArrayList<>();
    private final List<ExternalResourceComposite> composites = new ArrayList<>();

    public ExternalResourceDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ExternalResourceTreeToComposite(mappingContext);
        this.enricher = new ExternalResourceCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ExternalResourceTree tree) {
        trees.add(tree);
        ExternalResourceComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // Pairs are handled in the order their trees were added, and for each pair the tree is
        // registered in the data registry before its composite.
        for (int i = 0; i < trees.size(); i++) {
            ExternalResourceTree tree = trees.get(i);
            ExternalResourceComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
