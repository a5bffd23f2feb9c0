/*
 * Loads task option type trees in two passes. addTree registers an empty composite for each tree
 * as it arrives, and loadAll later maps, enriches and records every pair in the data registry.
 * Registering all composites first means each type is already in the mapping context before any
 * mapping runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class TaskOptionTypeDataResourceLoader implements CompositeDataResourceLoader<TaskOptionTypeTree>
{
    private final CompositeMappingContext mappingContext;
    private final TaskOptionTypeTreeToComposite treeToComposite;
    private final TaskOptionTypeCompositeEnricher enricher;
    /**
     * The two lists are parallel: the composite at index i was registered for the tree at index i,
     * and loadAll relies on that.
     */
    private final List<TaskOptionTypeTree> trees = new ArrayList<>();
    private final List<TaskOptionTypeComposite> composites = new ArrayList<>();

    public TaskOptionTypeDataResourceLoader(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        treeToComposite = new TaskOptionTypeTreeToComposite(mappingContext);
        enricher = new TaskOptionTypeCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(TaskOptionTypeTree tree)
    {
        trees.add( tree );
        TaskOptionTypeComposite composite = treeToComposite.registerTree( tree );
        composites.add( composite );
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry)
    {
        for (int i = 0; i < trees.size(); i++) {
            TaskOptionTypeTree tree = trees.get(i);
            TaskOptionTypeComposite composite = composites.get(i);
            // Mapping fills the composite that addTree already registered, so the context entry
            // and the registry entry are the same object.
            treeToComposite.mapTree( tree, composite );
            enricher.enrich( composite );
            dataRegistry.register( tree );
            dataRegistry.register( composite );
        }

    }

}
