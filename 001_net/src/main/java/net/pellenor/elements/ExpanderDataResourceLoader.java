/*
 * Loads expander trees in two phases. addTree registers each tree with ExpanderTreeToComposite
 * straight away and keeps the tree and its composite. loadAll later maps each tree into its
 * composite, enriches the composite, and registers both with the data registry. Because of this,
 * every tree added before loadAll is registered before any of them is mapped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpanderDataResourceLoader implements CompositeDataResourceLoader<ExpanderTree> {

    private final CompositeMappingContext mappingContext;
    private final ExpanderTreeToComposite treeToComposite;
    private final ExpanderCompositeEnricher enricher;

    /**
     * These two lists are parallel by index: addTree appends to both together, and loadAll pairs
     * them up by that same index.
     */
    private final List<ExpanderTree> trees = new ArrayList<>();
    private final List<ExpanderComposite> composites = new ArrayList<>();

    public ExpanderDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ExpanderTreeToComposite(mappingContext);
        this.enricher = new ExpanderCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ExpanderTree tree) {
        trees.add(tree);
        ExpanderComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // The lists are not cleared here, so calling loadAll a second time maps, enriches and
        // registers every tree again.
        for (int i = 0; i < trees.size(); i++) {
            ExpanderTree tree = trees.get(i);
            ExpanderComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            // Enrichment runs after this composite has been mapped and before it is registered, so
            // the registry receives the enriched composite.
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
