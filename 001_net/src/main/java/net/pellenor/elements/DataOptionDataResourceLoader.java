/*
 * Loads DataOption trees into composites in two phases. addTree creates and registers a bare
 * composite for each tree at once, so other composites can refer to it before it is filled.
 * loadAll then maps each tree into its matching composite, runs the enricher, and registers both
 * in the data registry. The trees and composites lists stay aligned by index, and loadAll relies
 * on that.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataOptionDataResourceLoader implements CompositeDataResourceLoader<DataOptionTree> {

    private final CompositeMappingContext mappingContext;
    private final DataOptionTreeToComposite treeToComposite;
    private final DataOptionCompositeEnricher enricher;

    /**
     * Parallel lists: entry i of composites was created from entry i of trees.
     */
    private final List<DataOptionTree> trees = new ArrayList<>();
    private final List<DataOptionComposite> composites = new ArrayList<>();

    public DataOptionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new DataOptionTreeToComposite(mappingContext);
        this.enricher = new DataOptionCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DataOptionTree tree) {
        trees.add(tree);
        // Create composite so that it may be referenced by other composites during full mapping
        DataOptionComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // The index loop keeps tree and composite paired; with two trees added, index 1 maps the
        // second tree into the second composite.
        for (int i = 0; i < trees.size(); i++) {
            DataOptionTree tree = trees.get(i);
            DataOptionComposite composite = composites.get(i);
            // mapTree fills the composite already handed out by registerTree, so earlier
            // references to it see the full data afterwards.
            treeToComposite.mapTree(tree, composite);

            enricher.enrich(composite);

            // Both are registered only after mapping and enrichment, so the registry receives the
            // finished composite.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
