/*
 * Loads Connector trees in two phases. addTree stores each tree and registers it, keeping the
 * composite that registerTree returns. loadAll later maps each tree into that composite, enriches
 * the composite and registers both in the data registry. The trees and composites lists run in
 * parallel, with index i pairing a tree with its own composite, so entries must only ever be added
 * through addTree.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ConnectorDataResourceLoader implements CompositeDataResourceLoader<ConnectorTree> {

    private final CompositeMappingContext mappingContext;
    private final ConnectorTreeToComposite treeToComposite;
    private final ConnectorCompositeEnricher enricher;
    private final List<ConnectorTree> trees;
    private final List<ConnectorComposite> composites;

    public ConnectorDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();
        this.mappingContext = mappingContext;
        this.treeToComposite = new ConnectorTreeToComposite(mappingContext);
        this.enricher = new ConnectorCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ConnectorTree tree) {
        this.trees.add(tree);
        ConnectorComposite composite = treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // Walks by index so that each tree is matched with the composite created for it in
        // addTree.
        for (int i = 0; i < trees.size(); i++) {
            ConnectorTree tree = trees.get(i);
            ConnectorComposite composite = composites.get(i);

            // Mapping fills the composite before enrichment reads it, and registration comes last,
            // once the composite is complete.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
