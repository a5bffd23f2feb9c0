/*
 * Loads trees in two phases. addTree registers an empty composite for each tree in the mapping
 * context straight away. loadAll later fills every composite from its tree, enriches it, and
 * registers both in the data registry. Keeping the phases apart means every addTree call has
 * finished before any reference is resolved.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpandedExpansionResourceDataResourceLoader implements CompositeDataResourceLoader<ExpandedExpansionResourceTree> {

    private final CompositeMappingContext mappingContext;

    private final ExpandedExpansionResourceTreeToComposite treeToComposite;
    private final ExpandedExpansionResourceCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i of one pairs with index i of the other.
     * This holds because addTree is the only place that appends, and it appends to both.
     */
    private final List<ExpandedExpansionResourceTree> trees = new ArrayList<>();
    private final List<ExpandedExpansionResourceComposite> composites = new ArrayList<>();


    public ExpandedExpansionResourceDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;

        treeToComposite = new ExpandedExpansionResourceTreeToComposite(mappingContext);
        enricher = new ExpandedExpansionResourceCompositeEnricher(mappingContext);
    }


    @Override
    public void addTree(ExpandedExpansionResourceTree tree) {
        trees.add(tree);

        // Register the composite now; it is mapped later in loadAll.
        ExpandedExpansionResourceComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {

        // Map all the registered composites from their trees.

        for (int i = 0; i < trees.size(); ++i) {
            ExpandedExpansionResourceTree tree = trees.get(i);
            ExpandedExpansionResourceComposite composite = composites.get(i);

            // mapTree throws if a defined expansion or expansion resource reference is not found
            // in the mapping context, which stops the loop at that entry.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            // The lists are never cleared, so a second loadAll call maps, enriches and registers
            // every pair again.
            dataRegistry.register(tree);
            dataRegistry.register(composite);

        }
    }

}
