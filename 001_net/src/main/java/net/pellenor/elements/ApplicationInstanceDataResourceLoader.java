package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Loads in two phases. addTree only collects trees and their empty composites, and loadAll maps,
 * enriches and registers them.
 */
public class ApplicationInstanceDataResourceLoader
        implements CompositeDataResourceLoader<ApplicationInstanceTree> {
    // Fields
    private final CompositeMappingContext mappingContext;
    private final ApplicationInstanceTreeToComposite treeToComposite;
    private final ApplicationInstanceCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i of one belongs with index i of the other.
     * They must only grow together, as they do in addTree.
     */
    private final List<ApplicationInstanceTree> trees = new ArrayList<>();
    private final List<ApplicationInstanceComposite> composites = new ArrayList<>();

    // Constructors
    public ApplicationInstanceDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ApplicationInstanceTreeToComposite(mappingContext);
        this.enricher = new ApplicationInstanceCompositeEnricher(mappingContext);
    }

    // Operations
    //
    // Trees are just added here. No mapping is done until loadAll is called.
    //
    @Override
    public void addTree(ApplicationInstanceTree tree) {
        trees.add(tree);
        //
        // Create an empty, un-mapped, unenriched composite for each tree here.
        // The composite's data will be filled in during loadAll.
        //
        ApplicationInstanceComposite composite = treeToComposite.registerTree(tree);
        // Each call to loadAll walks every tree added so far, including trees that an earlier call
        // already handled.
        composites.add(composite);
    }

    //
    // The tree and its composite are both registered with the dataRegistry here.
    //
    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            ApplicationInstanceTree tree =
                    trees.get(i);
            ApplicationInstanceComposite composite =
                    composites.get(i);
            //
            // Map contents of tree to the empty composite and enrich the resulting composite.
            //
            treeToComposite.mapTree(tree, composite);
            // The composite is mapped before it is enriched, so the enricher sees the mapped data.
            // Both tree and composite are registered only after that.
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
