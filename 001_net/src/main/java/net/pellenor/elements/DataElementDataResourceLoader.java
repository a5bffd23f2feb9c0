/*
 * Loads DataElement trees into a registry in two phases. addTree keeps each tree and registers it
 * with DataElementTreeToComposite to get its composite at once. loadAll later maps each tree into
 * its composite, enriches it, and registers both with the given registry. Every addTree call
 * therefore has to come before the loadAll that should include its tree.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataElementDataResourceLoader implements CompositeDataResourceLoader<DataElementTree> {

    private final CompositeMappingContext mappingContext;
    private final DataElementTreeToComposite treeToComposite;
    private final DataElementCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists: the entry at index i in one belongs to the entry at
     * index i in the other.
     */
    private final List<DataElementTree> trees = new ArrayList<>();
    private final List<DataElementComposite> composites = new ArrayList<>();


    public DataElementDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new DataElementTreeToComposite(mappingContext);
        this.enricher = new DataElementCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DataElementTree tree) {
        this.trees.add(tree);
        DataElementComposite composite = treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < this.trees.size(); i++) {
            DataElementTree tree = this.trees.get(i);
            DataElementComposite composite = this.composites.get(i);
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
