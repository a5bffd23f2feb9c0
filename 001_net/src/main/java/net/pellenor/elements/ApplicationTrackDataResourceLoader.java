/*
 * Loads ApplicationTrack trees into a data registry in two phases. addTree creates an empty
 * composite for each tree and records it in the mapping context. loadAll later maps, enriches and
 * registers every tree with its composite. If all addTree calls come before loadAll, every
 * composite is already in the mapping context before any mapping runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

@SuppressWarnings("WeakerAccess")
public class ApplicationTrackDataResourceLoader implements CompositeDataResourceLoader<ApplicationTrackTree> {
    private final CompositeMappingContext mappingContext;

    private final ApplicationTrackTreeToComposite treeToComposite;
    private final ApplicationTrackCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists: the tree at index i pairs with the composite at
     * index i. Only addTree keeps them in step, by appending to both.
     */
    private final List<ApplicationTrackTree> trees = new ArrayList<>();
    private final List<ApplicationTrackComposite> composites = new ArrayList<>();

    public ApplicationTrackDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;

        // Both helpers are built from the same mapping context that the loader receives.
        treeToComposite = new ApplicationTrackTreeToComposite(mappingContext);
        enricher = new ApplicationTrackCompositeEnricher(mappingContext);
    }

    public void addTree(ApplicationTrackTree tree) {
        trees.add(tree);

        ApplicationTrackComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    public void loadAll(DataRegistryComposite dataRegistry) {

        // Each pass maps the tree's values into its composite, enriches it, then registers both.
        // Calling loadAll a second time repeats all three steps for every pair.
        for (int i = 0; i < trees.size(); i++) {
            ApplicationTrackTree tree = trees.get(i);
            ApplicationTrackComposite composite = composites.get(i);

            // -map applicationTrack
            treeToComposite.mapTree(tree, composite);

            // -enrich
            enricher.enrich(composite);

            // -register in the registry
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
