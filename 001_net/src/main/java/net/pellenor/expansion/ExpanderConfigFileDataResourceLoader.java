/*
 * Loads trees of this kind in two phases. addTree registers an empty composite under the tree's
 * DataRef at once; loadAll then maps values and references, enriches, and registers tree and
 * composite in the data registry. Every composite of this kind is thus registered before any
 * reference is resolved.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpanderConfigFileDataResourceLoader implements CompositeDataResourceLoader<ExpanderConfigFileTree> {

    private final CompositeMappingContext mappingContext;
    private final ExpanderConfigFileTreeToComposite treeToComposite;
    private final ExpanderConfigFileCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i of one belongs to index i of the other.
     */
    private final List<ExpanderConfigFileTree> trees = new ArrayList<>();
    private final List<ExpanderConfigFileComposite> composites = new ArrayList<>();

    public ExpanderConfigFileDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ExpanderConfigFileTreeToComposite(mappingContext);
        enricher = new ExpanderConfigFileCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ExpanderConfigFileTree tree) {
        trees.add(tree);
        ExpanderConfigFileComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            ExpanderConfigFileTree tree = trees.get(i);
            ExpanderConfigFileComposite composite = composites.get(i);
            // Throws if a referenced settings or installation composite is not registered; trees
            // earlier in the list are already in the data registry by then.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
