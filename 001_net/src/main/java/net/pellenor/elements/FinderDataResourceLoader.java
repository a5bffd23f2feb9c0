/*
 * Loads Finder trees in two passes: addTree keeps each tree and at once takes the composite
 * returned by registerTree, and loadAll later maps, enriches and registers every pair. The two
 * lists stay aligned by index. All addTree calls are expected to come before loadAll, so that
 * mapping can see every composite registered earlier.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FinderDataResourceLoader implements CompositeDataResourceLoader<FinderTree> {
    private final CompositeMappingContext mappingContext;
    private final FinderTreeToComposite treeToComposite;
    private final FinderCompositeEnricher enricher;

    private final List<FinderTree> trees = new ArrayList<>();
    private final List<FinderComposite> composites = new ArrayList<>();

    public FinderDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new FinderTreeToComposite(mappingContext);
        this.enricher = new FinderCompositeEnricher(mappingContext);
    }

    /**
     * Mapping is put off until loadAll. Only the composite from registerTree is stored here, at
     * the same index as its tree.
     */
    @Override
    public void addTree(FinderTree tree) {
        this.trees.add(tree);
        FinderComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    /**
     * Pairs are handled in the order of the addTree calls. For each pair the tree is registered
     * before its composite.
     */
    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < this.trees.size(); i++) {
            FinderTree tree = this.trees.get(i);
            FinderComposite composite = this.composites.get(i);

            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
