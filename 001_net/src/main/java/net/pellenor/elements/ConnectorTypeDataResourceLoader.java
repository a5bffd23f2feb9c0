/*
 * Loads connector types in two phases. addTree keeps each tree and at once registers an empty
 * composite for it in the mapping context. loadAll later copies the values into those same
 * composites, enriches them, and registers each tree and its composite with the data registry.
 * Adding all trees before loadAll puts every composite in the context before any mapping runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ConnectorTypeDataResourceLoader implements CompositeDataResourceLoader<ConnectorTypeTree> {
    
    private final CompositeMappingContext mappingContext;
    private final ConnectorTypeTreeToComposite treeToComposite;
    private final ConnectorTypeCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists in which index i of one belongs to index i of the
     * other; addTree keeps them aligned by appending to both together.
     */
    private final List<ConnectorTypeTree> trees = new ArrayList<>();
    private final List<ConnectorTypeComposite> composites = new ArrayList<>();

    public ConnectorTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ConnectorTypeTreeToComposite(mappingContext);
        this.enricher = new ConnectorTypeCompositeEnricher(mappingContext);
    }

    public void addTree(ConnectorTypeTree tree) {

        trees.add(tree);
        ConnectorTypeComposite composite = this.treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        
        for (int i = 0; i < trees.size(); i++) {
            ConnectorTypeTree tree = trees.get(i);
            ConnectorTypeComposite composite = composites.get(i);
            // Fills the composite created in addTree, so the instance already held by the mapping
            // context gets the values.
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);

            // Each tree is registered before its composite, in the order the trees were added.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
    
}
