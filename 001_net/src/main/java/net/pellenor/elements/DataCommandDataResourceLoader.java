/*
 * Loads DataCommand trees in two passes. addTree immediately turns each tree into an empty
 * composite and registers it in the mapping context. loadAll later fills in values and references,
 * enriches each composite, and registers both the tree and the composite in the data registry.
 * Mapping therefore runs only after every tree given to this loader has its composite registered.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataCommandDataResourceLoader implements CompositeDataResourceLoader<DataCommandTree> {
    private final CompositeMappingContext mappingContext;
    private final DataCommandTreeToComposite treeToComposite;
    private final DataCommandCompositeEnricher enricher;

    /**
     * These are parallel lists: index i of composites is the shell registered for index i of
     * trees, and addTree appends to both to keep them aligned.
     */
    private final List<DataCommandTree> trees = new ArrayList<>();
    private final List<DataCommandComposite> composites = new ArrayList<>();

    public DataCommandDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new DataCommandTreeToComposite(mappingContext);
        enricher = new DataCommandCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DataCommandTree tree) {
        trees.add(tree);

        DataCommandComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            DataCommandTree tree = trees.get(i);
            DataCommandComposite composite = composites.get(i);

            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            // Both forms are registered, the tree first.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
