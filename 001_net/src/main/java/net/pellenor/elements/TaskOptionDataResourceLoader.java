/*
 * Loads task options in two phases. addTree creates and registers a composite for each tree as it
 * arrives. loadAll later maps each tree's fields onto its composite, enriches the composite and
 * registers both tree and composite in the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskOptionDataResourceLoader implements CompositeDataResourceLoader<TaskOptionTree> {
    private final CompositeMappingContext mappingContext;
    private final TaskOptionTreeToComposite treeToComposite;
    private final TaskOptionCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists: index i in one always belongs with index i in the
     * other, since addTree is the only place that appends and it appends to both.
     */
    private final List<TaskOptionTree> trees = new ArrayList<>();
    private final List<TaskOptionComposite> composites = new ArrayList<>();

    public TaskOptionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;

        this.treeToComposite = new TaskOptionTreeToComposite(mappingContext);
        this.enricher = new TaskOptionCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(TaskOptionTree tree) {
        trees.add(tree);

        TaskOptionComposite composite = treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            TaskOptionTree tree = trees.get(i);
            TaskOptionComposite composite = composites.get(i);

            // Mapping runs before enrichment, and both run before registration, so the registry
            // receives the filled composite.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
