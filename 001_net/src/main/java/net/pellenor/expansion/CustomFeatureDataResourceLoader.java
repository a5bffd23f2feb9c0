/*
 * Loads CustomFeature trees into a data registry in two passes: addTree at once creates an empty
 * composite and registers it in the SolraTia sub-context, and loadAll later fills, enriches and
 * registers each tree and composite pair. Splitting the passes puts every added composite in the
 * context before any mapping runs.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class CustomFeatureDataResourceLoader implements CompositeDataResourceLoader<CustomFeatureTree> {

    private final CompositeMappingContext mappingContext;
    private final CustomFeatureTreeToComposite treeToComposite;
    private final CustomFeatureCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists; addTree appends one to each, so index i of both
     * refers to the same feature.
     */
    private final List<CustomFeatureTree> trees;
    private final List<CustomFeatureComposite> composites;

    public CustomFeatureDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();
        this.mappingContext = mappingContext;
        this.treeToComposite = new CustomFeatureTreeToComposite(mappingContext);
        this.enricher = new CustomFeatureCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(CustomFeatureTree tree) {
        this.trees.add(tree);
        CustomFeatureComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i = 0; i < this.trees.size(); ++i) {
            CustomFeatureTree tree = this.trees.get(i);
            CustomFeatureComposite composite = this.composites.get(i);
            // Mapping throws a RuntimeException if the tree names an expansion the context cannot
            // find, leaving earlier pairs already registered.
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }

    }
}
