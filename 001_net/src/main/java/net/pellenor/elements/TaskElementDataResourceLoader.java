/*
 * Loads task element trees in two passes. addTree creates and records an empty composite for each
 * tree right away, so that references to it can be found. loadAll later fills each composite,
 * enriches it, and registers both tree and composite with the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskElementDataResourceLoader implements CompositeDataResourceLoader<TaskElementTree> {
    private final CompositeMappingContext mappingContext;
    private final TaskElementTreeToComposite treeToComposite;
    private final TaskElementCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists kept aligned by addTree, and loadAll pairs them by
     * index.
     */
    private final List<TaskElementTree> trees = new ArrayList<>();
    private final List<TaskElementComposite> composites = new ArrayList<>();


    public TaskElementDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;

        treeToComposite = new TaskElementTreeToComposite(mappingContext);
        enricher = new TaskElementCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(TaskElementTree tree) {
        trees.add(tree);
        TaskElementComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    };

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i=0; i < trees.size(); i++) {
            TaskElementTree tree = trees.get(i);
            TaskElementComposite composite = composites.get(i);

            // Mapping is deferred to this pass, after the addTree calls, so that composites
            // registered for any added tree can be looked up.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }

    }


}
