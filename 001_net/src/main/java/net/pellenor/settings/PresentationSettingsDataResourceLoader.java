/*
 * Loads PresentationSettings trees in two phases. addTree registers an empty composite right away.
 * loadAll later fills in every composite, enriches it and records both the tree and the composite
 * in the data registry. Splitting the phases lets every composite exist in the mapping context
 * before any mapping runs.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class PresentationSettingsDataResourceLoader implements CompositeDataResourceLoader<PresentationSettingsTree> {

    private final CompositeMappingContext mappingContext;

    private final PresentationSettingsTreeToComposite treeToComposite;
    private final PresentationSettingsCompositeEnricher enricher;

    /**
     * Parallel lists: the composite at index i was registered for the tree at index i. Only
     * addTree appends to them, which keeps them the same length.
     */
    private final List<PresentationSettingsTree> trees = new ArrayList<>();
    private final List<PresentationSettingsComposite> composites = new ArrayList<>();


    public PresentationSettingsDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new PresentationSettingsTreeToComposite(mappingContext);
        this.enricher = new PresentationSettingsCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(PresentationSettingsTree tree) {
        trees.add(tree);
        // The composite is still empty at this point; its fields are set only in loadAll.
        PresentationSettingsComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // For each index the order is fixed: map, then enrich, then register. The registry
        // therefore receives composites whose values are already resolved.
        for (int i=0;i<trees.size();i++) {
            PresentationSettingsTree tree = trees.get(i);
            PresentationSettingsComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            // Resolve options
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
