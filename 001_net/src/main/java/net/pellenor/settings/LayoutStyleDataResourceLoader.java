/*
 * Loads layout styles in two phases: addTree records an empty composite for each tree in the
 * mapping, and loadAll later fills each composite, enriches it and registers both tree and
 * composite in the data registry. Splitting the phases means every style added so far is in the
 * mapping before any of them is filled in.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class LayoutStyleDataResourceLoader implements CompositeDataResourceLoader<LayoutStyleTree> {
    private final CompositeMappingContext mappingContext;
    private final LayoutStyleTreeToComposite treeToComposite;
    private final LayoutStyleCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists; index i in one belongs to index i in the other,
     * which loadAll relies on.
     */
    private final List<LayoutStyleTree> trees = new ArrayList<>();
    private final List<LayoutStyleComposite> composites = new ArrayList<>();

    public LayoutStyleDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new LayoutStyleTreeToComposite(mappingContext);
        this.enricher = new LayoutStyleCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(LayoutStyleTree tree) {
        this.trees.add(tree);
        // The composite goes into the mapping now, with default fields until loadAll maps the tree
        // onto it.
        LayoutStyleComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // Entries are handled in addTree order, and a second call to loadAll maps and registers
        // every entry again.
        for(int i = 0; i < this.trees.size(); ++i) {
            LayoutStyleTree tree = this.trees.get(i);
            LayoutStyleComposite composite = this.composites.get(i);
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }

    }
}
