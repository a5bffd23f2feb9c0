package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * For loading one or more Infrastructures.
 */
public class InfrastructureDataResourceLoader implements CompositeDataResourceLoader< InfrastructureTree> {

    private final CompositeMappingContext mappingContext;

    private final InfrastructureTreeToComposite treeToComposite;
    private final InfrastructureCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists, where index i of each belongs to the same
     * Infrastructure. They must only grow together, as in addTree.
     */
    private final List< InfrastructureTree> trees;
    private final List<InfrastructureComposite> composites;

    /**
     * Initialize set to be ready for transforming and adding trees to composites.
     */
    public InfrastructureDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();
        this.mappingContext = mappingContext;
        this.treeToComposite = new InfrastructureTreeToComposite(mappingContext);
        this.enricher = new InfrastructureCompositeEnricher(mappingContext);
    }

    /**
     * Register a tree.
     *
     * The registered composite is held until loadAll maps it.
     *
     * @param infrastructureTree the element to register
     */
    @Override
    public void addTree(final InfrastructureTree infrastructureTree) {
        trees.add(infrastructureTree);

        // Registering here puts every composite into the mapping context before loadAll maps any
        // tree, so lookups during mapping can find composites that are not yet filled in.
        InfrastructureComposite composite = treeToComposite.registerTree(infrastructureTree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistryComposite) {
        // Now that all trees and composites are set up, take them all from the cache and process.
        for (int i = 0; i < trees.size(); ++i) {
            InfrastructureTree infrastructureTree = trees.get(i);
            InfrastructureComposite composite = composites.get(i);

            // Fills the composite that registerTree created, so the instance already in the
            // mapping context receives the values.
            treeToComposite.mapTree(infrastructureTree, composite);

            enricher.enrich(composite);

            // Both projections go into the registry, the composite only after enrichment.
            dataRegistryComposite.register(infrastructureTree);
            dataRegistryComposite.register(composite);
        }
    }

}
