/*
 * Loads TaskElementType data in two passes. addTree stores each tree and at once registers a blank
 * composite for it in the mapping context, so every type's composite can be looked up before any
 * is filled in. loadAll then works through the trees in insertion order: it maps each tree onto
 * its composite, enriches the composite, and registers both in the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskElementTypeDataResourceLoader implements CompositeDataResourceLoader<TaskElementTypeTree> {

    private final CompositeMappingContext mappingContext;
    private final TaskElementTypeTreeToComposite treeToComposite;
    private final TaskElementTypeCompositeEnricher enricher;


    /**
     * trees and composites are parallel lists: index i in one belongs with index i in the other,
     * which addTree keeps by appending to both.
     */
    private final List<TaskElementTypeTree> trees = new ArrayList<>();
    private final List<TaskElementTypeComposite> composites = new ArrayList<>();


    public TaskElementTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new TaskElementTypeTreeToComposite(mappingContext);
        this.enricher = new TaskElementTypeCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(TaskElementTypeTree tree) {
        // The composite is registered here rather than in loadAll, so it can be reached through
        // the mapping context before its fields are mapped.
        this.trees.add(tree);

        //Register composites
        TaskElementTypeComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        ModelExecutionStack.getStack().startTrace("TaskElementTypeDataResourceLoader.loadAll");

        for (int i = 0; i < trees.size(); ++i) {
            TaskElementTypeTree tree = trees.get(i);
            TaskElementTypeComposite composite = composites.get(i);
            ModelExecutionStack.getStack().startTrace("TaskElementTypeDataResourceLoader.loadTree").with("tree", tree);
                //Resolve and enrich composites
                treeToComposite.mapTree(tree, composite);
                // Enrichment follows mapTree because the enricher reads the option composites that
                // mapTree has just set.
                enricher.enrich(composite);

                // Tree and composite enter the registry only after the composite is fully mapped
                // and enriched.
                dataRegistry.register(tree);
                dataRegistry.register(composite);

                ModelExecutionStack.getStack().stopTrace("TaskElementTypeDataResourceLoader.loadTree");

        }
        ModelExecutionStack.getStack().stopTrace("TaskElementTypeDataResourceLoader.loadAll");
    }
}
