package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Loads in two passes. addTree keeps each tree and the composite that registerTree returns for it,
 * and loadAll later fills and registers them.
 */
public class SourceBaseDataResourceLoader implements CompositeDataResourceLoader<SourceBaseTree> {

    private final CompositeMappingContext mappingContext;
    private final SourceBaseTreeToComposite treeToComposite;
    private final SourceBaseCompositeEnricher enricher;

    /** Internal cache of trees to be loaded. */
    private final List<SourceBaseTree> trees;
    /** Internal cache of composites to be loaded. */
    private final List<SourceBaseComposite> composites;

    public SourceBaseDataResourceLoader(CompositeMappingContext mappingContext) {

        // Initialize variables.
        trees = new ArrayList<SourceBaseTree>();
        composites = new ArrayList<SourceBaseComposite>();

        // Initialize contexts.
        this.mappingContext = mappingContext;

        // Create transforms
        treeToComposite = new SourceBaseTreeToComposite(mappingContext);

        // Create enricher.
        enricher = new SourceBaseCompositeEnricher(mappingContext);
    }

    public void addTree(SourceBaseTree sourceBaseTree) {
        // Add the tree to the local list.
        trees.add(sourceBaseTree);

        // Add the composite to the local list.
        SourceBaseComposite composite = treeToComposite.registerTree(sourceBaseTree);
        // Both lists are appended together, so index i in one matches index i in the other.
        // loadAll relies on this pairing.
        composites.add(composite);

    }

    public void loadAll(DataRegistryComposite dataRegistry) {

        // Register and load all trees.
        for (int i = 0; i < trees.size(); i++) {
            SourceBaseTree sourceBaseTree = trees.get(i);
            SourceBaseComposite sourceBaseComposite = composites.get(i);

            // Load data into the composite.
            treeToComposite.mapTree(sourceBaseTree, sourceBaseComposite);

            // Enrich the composite with external relationships.
            enricher.enrich(sourceBaseComposite);

            // The registry gets each tree and its composite only after mapping and enrichment.
            dataRegistry.register(sourceBaseTree);
            dataRegistry.register(sourceBaseComposite);

        }
    }
}
