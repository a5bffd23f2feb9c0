/*
 * Loads flow option types in two phases. addTree registers an empty composite for each tree at
 * once, so it is present in the mapping context before any composite is filled. loadAll then maps,
 * enriches and registers each tree and composite pair in the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Registers FlowOptionTypeTree within DataContext and adds it to list. Loads the list into the data registry.
 * 
 */
public class FlowOptionTypeDataResourceLoader implements CompositeDataResourceLoader<FlowOptionTypeTree> {

    private final CompositeMappingContext mappingContext;

    private final FlowOptionTypeTreeToComposite treeToComposite;
    private final FlowOptionTypeCompositeEnricher enricher;

    /**
     * Parallel lists filled only by addTree, so index i of trees and index i of composites always
     * belong together; loadAll relies on this.
     */
    private final List<FlowOptionTypeTree> trees = new ArrayList<>();
    private final List<FlowOptionTypeComposite> composites = new ArrayList<>();

    /**
     * Default constructor.
     * 
     * @param mappingContext context in which the composites are registered
     */
    public FlowOptionTypeDataResourceLoader(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;

        this.treeToComposite = new FlowOptionTypeTreeToComposite(mappingContext);
        this.enricher = new FlowOptionTypeCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(final FlowOptionTypeTree tree) {
        trees.add(tree);

        // Registration only creates and records an empty composite. Its fields keep their defaults
        // until loadAll calls mapTree.
        final FlowOptionTypeComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(final DataRegistryComposite dataRegistry) {

        for (int i = 0; i < trees.size(); i++) {
            final FlowOptionTypeTree tree = trees.get(i);
            final FlowOptionTypeComposite composite = composites.get(i);

            // Values are copied before enrichment so the enricher sees a filled composite. The
            // tree is then registered, followed by the composite.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }

    }
}
