/*
 * Loads technical infrastructure trees in two phases. addTree creates and registers an empty
 * composite for each tree at once, while loadAll later fills, enriches and registers every tree
 * and composite pair. This way each composite is already known to the mapping context before any
 * tree is mapped or enriched.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class TechnicalInfrastructureDataResourceLoader implements CompositeDataResourceLoader<TechnicalInfrastructureTree> {
    private final CompositeMappingContext mappingContext;
    private final TechnicalInfrastructureTreeToComposite treeToComposite;
    private final TechnicalInfrastructureCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i of one belongs to index i of the other, and
     * addTree keeps this by adding to both together.
     */
    private final List<TechnicalInfrastructureTree> trees = new ArrayList<>();
    private final List<TechnicalInfrastructureComposite> composites = new ArrayList<>();

    public TechnicalInfrastructureDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new TechnicalInfrastructureTreeToComposite(mappingContext);
        this.enricher = new TechnicalInfrastructureCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(TechnicalInfrastructureTree tree) {
        trees.add(tree);
        TechnicalInfrastructureComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            TechnicalInfrastructureTree tree = trees.get(i);
            TechnicalInfrastructureComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite); //map initial data first
            // Enrichment runs after mapTree, so it works on the copied field values and the JEE
            // version default.
            enricher.enrich(composite);
            // The source tree and its composite are both registered, tree first.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
