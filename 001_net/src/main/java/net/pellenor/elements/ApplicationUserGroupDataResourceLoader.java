/*
 * Loads ApplicationUserGroup trees in two steps. addTree at once creates a blank composite and
 * registers it in the shared mapping context. loadAll later copies each tree's values and
 * application link into its composite, runs the enricher, and registers both in the data registry.
 * Each Application that a group references must already be in the mapping context when loadAll
 * runs; otherwise mapping throws a RuntimeException.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * ApplicationUserGroupDataResourceLoader collects ApplicationUserGroupTrees, maps them to
 * ApplicationUserGroupComposites and registers both in the data registry.
 *
 *
 */
public class ApplicationUserGroupDataResourceLoader implements CompositeDataResourceLoader<ApplicationUserGroupTree> {

    private final CompositeMappingContext mappingContext;

    private final ApplicationUserGroupTreeToComposite treeToComposite;
    private final ApplicationUserGroupCompositeEnricher enricher;

    /**
     * These lists are kept in step by index: composites.get(i) was created for trees.get(i).
     */
    private final List<ApplicationUserGroupTree> trees;
    private final List<ApplicationUserGroupComposite> composites;

    public ApplicationUserGroupDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();

        this.mappingContext = mappingContext;
        this.treeToComposite = new ApplicationUserGroupTreeToComposite(mappingContext);
        this.enricher = new ApplicationUserGroupCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ApplicationUserGroupTree tree) {
        this.trees.add(tree);
        // The composite is filed under the tree's DataRef as it stands now, built from the tree's
        // id and name.
        ApplicationUserGroupComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i=0; i < this.trees.size(); i++) {
            ApplicationUserGroupTree tree = this.trees.get(i);
            ApplicationUserGroupComposite composite = this.composites.get(i);

            this.treeToComposite.mapTree(tree, composite);
            // The group enricher does nothing, so this step changes no state. It runs after
            // mapping and before registration.
            this.enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
