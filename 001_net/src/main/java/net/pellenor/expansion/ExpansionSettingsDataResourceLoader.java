/*
 * Loads expansion settings in two passes. addTree converts each tree into a registered but not yet
 * filled composite and stores both at the same index in parallel lists. loadAll then fills each
 * composite from its tree, enriches it, and registers the tree and the composite in the data
 * registry. Because registration happens in addTree, every composite already exists before any of
 * them is mapped.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionSettingsDataResourceLoader implements CompositeDataResourceLoader<ExpansionSettingsTree> {

    private final CompositeMappingContext mappingContext;
    private final ExpansionSettingsTreeToComposite treeToComposite;
    private final ExpansionSettingsCompositeEnricher enricher;
    /**
     * These two lists grow only together in addTree, so index i of trees always belongs with index
     * i of composites.
     */
    private final List<ExpansionSettingsTree> trees = new ArrayList<>();
    private final List<ExpansionSettingsComposite> composites = new ArrayList<>();
    
    public ExpansionSettingsDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ExpansionSettingsTreeToComposite(mappingContext);
        this.enricher = new ExpansionSettingsCompositeEnricher(mappingContext);
    }
    
    @Override
    public void addTree(ExpansionSettingsTree tree) {
        this.trees.add(tree);
        ExpansionSettingsComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // loadAll processes the pairs in the order they were added, and calling it twice maps,
        // enriches and registers every pair again.
        for (int i=0; i<this.trees.size(); i++) {
            ExpansionSettingsTree tree = this.trees.get(i);
            ExpansionSettingsComposite composite = this.composites.get(i);
            // The composite is mapped and enriched before either object is registered, so the
            // registry never receives a half-filled composite from this loop.
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
