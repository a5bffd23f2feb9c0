package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

// ResourceLoader: Operation
// --> used to load a DataResource into its OperationComposite
public class OperationDataResourceLoader implements CompositeDataResourceLoader<OperationTree> {
    /**
     * Loading happens in two steps. addTree registers an empty composite straight away, so it is
     * already in the mapping context. loadAll fills in the values later.
     */
    private final CompositeMappingContext mappingContext;
    private final OperationTreeToComposite treeToComposite;
    private final OperationCompositeEnricher enricher;

    // resources which have a pending load request
    private final List<OperationTree> trees = new ArrayList<>();
    private final List<OperationComposite> composites = new ArrayList<>();

    public OperationDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new OperationTreeToComposite(mappingContext);
        this.enricher = new OperationCompositeEnricher(mappingContext);
    }

    // combined phase 1 and 2 loading

    public void addTree(OperationTree tree) {
        // trees and composites are parallel lists: index i in one matches index i in the other.
        // Both must be appended together and never reordered.
        trees.add(tree);

        // PHASE 1 : register the operation

        OperationComposite operation = treeToComposite.registerTree(tree);

        // PHASE 2 : keep the operation for loadAll

        composites.add(operation);
    }

    /**
     * The lists are never cleared. Calling this again maps and registers every earlier tree a
     * second time. Trees added after a call are only loaded by a later call.
     */
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            OperationTree elementTree = trees.get(i);
            OperationComposite operation = composites.get(i);

            // PHASE 3 : map the tree values into the operation

            treeToComposite.mapTree(elementTree, operation);

            // PHASE 4 : enrich the composite
            enricher.enrich(operation);

            // register the original tree and the populated composite
            dataRegistry.register(elementTree);
            dataRegistry.register(operation);
        }
    }
}
