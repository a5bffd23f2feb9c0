/*
 * Loads CustomExtension trees in two phases. addTree immediately registers each tree through
 * treeToComposite and keeps both the tree and the returned composite. loadAll then maps every tree
 * into its composite, runs the enricher and registers both objects with the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class CustomExtensionDataResourceLoader implements CompositeDataResourceLoader<CustomExtensionTree> {

    private final CompositeMappingContext mappingContext;
    private final CustomExtensionTreeToComposite treeToComposite;
    private final CustomExtensionCompositeEnricher enricher;
    /**
     * These two lists are parallel: index i in each comes from the same addTree call, and loadAll
     * relies on that pairing.
     */
    private final List<CustomExtensionTree> trees = new ArrayList<>();
    private final List<CustomExtensionComposite> composites = new ArrayList<>();

    public CustomExtensionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new CustomExtensionTreeToComposite(mappingContext);
        this.enricher = new CustomExtensionCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(CustomExtensionTree tree) {
        trees.add(tree);
        CustomExtensionComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            CustomExtensionTree tree = trees.get(i);
            CustomExtensionComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            // The tree and its composite are registered only after mapping and enrichment, in the
            // order addTree received them.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
