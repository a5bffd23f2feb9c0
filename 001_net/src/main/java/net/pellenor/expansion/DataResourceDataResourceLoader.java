/*
 * Loads data resource trees in two phases. addTree converts and registers each tree at once.
 * loadAll later fills in every composite, enriches it, and registers both the tree and the
 * composite in the data registry. Splitting the steps means every tree in a batch has its
 * composite registered before any of them is mapped.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataResourceDataResourceLoader implements CompositeDataResourceLoader<DataResourceTree> {
    private final CompositeMappingContext mappingContext;
    private final DataResourceTreeToComposite treeToComposite;
    private final DataResourceCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: entry i of one belongs to entry i of the other,
     * which loadAll relies on.
     */
    private final List<DataResourceTree> trees = new ArrayList<>();
    private final List<DataResourceComposite> composites = new ArrayList<>();

    public DataResourceDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new DataResourceTreeToComposite(mappingContext);
        enricher = new DataResourceCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DataResourceTree tree) {
        trees.add(tree);
        // registerTree returns the composite for this tree; it is kept until loadAll maps it.
        DataResourceComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // The lists are not cleared, so each call walks every tree added so far.
        for (int i = 0; i < trees.size(); i++) {
            DataResourceTree tree = trees.get(i);
            DataResourceComposite composite = composites.get(i);

            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
