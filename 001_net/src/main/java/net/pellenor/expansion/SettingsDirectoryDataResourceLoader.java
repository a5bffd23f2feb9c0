/*
 * Loads settings directory trees in two phases. addTree creates each tree's composite at once and
 * registers it with the mapping context under the tree's DataRef. loadAll later fills each
 * composite from its tree, enriches it and registers both in a DataRegistryComposite. All
 * composites therefore exist in the context before any mapping runs.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class SettingsDirectoryDataResourceLoader implements CompositeDataResourceLoader<SettingsDirectoryTree> {
    private final CompositeMappingContext mappingContext;
    private final SettingsDirectoryTreeToComposite treeToComposite;
    private final SettingsDirectoryCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i of one pairs with index i of the other, and
     * addTree is the only place that appends to them, keeping them in step.
     */
    private final List<SettingsDirectoryTree> trees;
    private final List<SettingsDirectoryComposite> composites;

    public SettingsDirectoryDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();
        this.mappingContext = mappingContext;
        this.treeToComposite = new SettingsDirectoryTreeToComposite(mappingContext);
        this.enricher = new SettingsDirectoryCompositeEnricher(mappingContext);
    }

    public void addTree(SettingsDirectoryTree tree) {
        this.trees.add(tree);
        SettingsDirectoryComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i = 0; i < this.trees.size(); ++i) {
            SettingsDirectoryTree tree = this.trees.get(i);
            SettingsDirectoryComposite composite = this.composites.get(i);
            // mapTree throws a RuntimeException when a linked expansion settings object is not in
            // the mapping context, so those must be registered before loadAll runs.
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            // Each tree and its composite are registered together, in the order the trees were
            // added.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }

    }
}
