/*
 * Loads directed relationships in two phases. addTree keeps each tree and immediately registers a
 * composite for it. loadAll later maps each tree onto its composite, runs the enricher, and
 * registers both with the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DirectedRelationshipDataResourceLoader implements
        CompositeDataResourceLoader<DirectedRelationshipTree> {
    private final CompositeMappingContext mappingContext;
    private final DirectedRelationshipTreeToComposite treeToComposite;
    private final DirectedRelationshipCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i of one pairs with index i of the other,
     * which loadAll relies on.
     */
    private final List<DirectedRelationshipTree> trees = new ArrayList<>();
    private final List<DirectedRelationshipComposite> composites = new ArrayList<>();

    public DirectedRelationshipDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new DirectedRelationshipTreeToComposite(mappingContext);
        enricher = new DirectedRelationshipCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DirectedRelationshipTree tree) {
        trees.add(tree);
        // Because registration happens on add, every tree added before loadAll already has its
        // composite registered before any mapping starts.
        DirectedRelationshipComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // The lists are not cleared afterwards, so a second call maps and registers the same
        // entries again.
        for (int i = 0; i < trees.size(); i++) {
            DirectedRelationshipTree tree = trees.get(i);
            DirectedRelationshipComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
