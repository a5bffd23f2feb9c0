/*
 * Loads expandable element trees into a registry in two passes. addTree registers an empty
 * composite for each tree straight away and keeps the tree and its composite at the same index.
 * loadAll then fills each composite, enriches it and registers both objects. As long as every
 * addTree call comes before loadAll, all composites already exist in the mapping context when
 * mapping starts. That lets a tree's parent reference resolve even when the parent was added after
 * it.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpandableElementDataResourceLoader implements CompositeDataResourceLoader<ExpandableElementTree> {
    private final CompositeMappingContext mappingContext;
    private final ExpandableElementTreeToComposite treeToComposite;
    private final ExpandableElementCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i in one always belongs with index i in the
     * other.
     */
    private final List<ExpandableElementTree> trees = new ArrayList<>();
    private final List<ExpandableElementComposite> composites = new ArrayList<>();

    
    public ExpandableElementDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ExpandableElementTreeToComposite(mappingContext);
        this.enricher = new ExpandableElementCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ExpandableElementTree tree) {
        trees.add(tree);

        ExpandableElementComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            ExpandableElementTree tree = trees.get(i);
            ExpandableElementComposite composite = composites.get(i);

            // finish transformation to the composite structure
            treeToComposite.mapTree(tree, composite);
            // enrich the composite
            enricher.enrich(composite);

            // If a parent reference can't be resolved, mapTree throws before this point, leaving
            // earlier elements registered and later ones not.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
