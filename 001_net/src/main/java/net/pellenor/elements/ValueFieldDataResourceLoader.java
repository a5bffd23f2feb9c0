/*
 * Loads ValueField trees in two phases. addTree keeps the tree and registers an empty composite
 * for it in the mapping context through registerTree. loadAll then goes through the trees in
 * insertion order: it fills each composite with mapTree, enriches it, and registers both tree and
 * composite in the data registry. Links are resolved only in loadAll, so the composites they point
 * to must be findable by then, or mapTree throws.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ValueFieldDataResourceLoader implements CompositeDataResourceLoader<ValueFieldTree> {
    private final CompositeMappingContext mappingContext;
    private final ValueFieldTreeToComposite treeToComposite;
    private final ValueFieldCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists, and addTree keeps them in step: index i of one
     * belongs to index i of the other.
     */
    private final List<ValueFieldTree> trees;
    private final List<ValueFieldComposite> composites;

    public ValueFieldDataResourceLoader(CompositeMappingContext mappingContext) {
        trees = new ArrayList<>();
        composites = new ArrayList<>();
        this.mappingContext = mappingContext;
        this.treeToComposite = new ValueFieldTreeToComposite(mappingContext);
        this.enricher = new ValueFieldCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ValueFieldTree tree) {
        this.trees.add(tree);
        final ValueFieldComposite composite = treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < this.trees.size(); i++) {
            final ValueFieldTree tree = trees.get(i);
            final ValueFieldComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            // Enrichment runs only after the composite has been filled by mapTree.
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    } // end of load all ValueField


} // end of class
