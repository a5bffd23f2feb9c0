/*
 * Loads ApplicationUser trees in two phases. addTree at once creates a composite for each tree and
 * registers it in the shared mapping context. loadAll later maps each tree onto its composite,
 * enriches it and registers both tree and composite in the data registry. Splitting the phases
 * means every added composite is already in the mapping context before any mapping starts, so
 * loadAll belongs after the last addTree.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * ApplicationUserDataResourceLoader collects ApplicationUserTrees, maps them to
 * ApplicationUserComposites and registers both in the data registry.
 *
 *
 */
public class ApplicationUserDataResourceLoader implements CompositeDataResourceLoader<ApplicationUserTree> {

    private final CompositeMappingContext mappingContext;

    private final ApplicationUserTreeToComposite treeToComposite;
    private final ApplicationUserCompositeEnricher enricher;

    /**
     * These are parallel lists: the composite at index i was created for the tree at index i, and
     * loadAll relies on that pairing.
     */
    private final List<ApplicationUserTree> trees;
    private final List<ApplicationUserComposite> composites;

    public ApplicationUserDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();

        this.mappingContext = mappingContext;
        this.treeToComposite = new ApplicationUserTreeToComposite(mappingContext);
        this.enricher = new ApplicationUserCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ApplicationUserTree tree) {
        this.trees.add(tree);
        ApplicationUserComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i=0; i < this.trees.size(); i++) {
            ApplicationUserTree tree = this.trees.get(i);
            ApplicationUserComposite composite = this.composites.get(i);

            // In each iteration the composite is mapped and enriched before the tree and composite
            // are handed to the data registry.
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
