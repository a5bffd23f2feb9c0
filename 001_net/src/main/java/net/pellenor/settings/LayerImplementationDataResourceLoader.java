/*
 * Loads layer implementation trees in two phases. addTree creates and registers a composite for
 * each tree straight away, and loadAll later maps, enriches and registers each tree and composite
 * pair in a data registry. Separating the phases puts every composite into the shared mapping
 * context before any tree is mapped.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class LayerImplementationDataResourceLoader implements CompositeDataResourceLoader<LayerImplementationTree> {
    private final CompositeMappingContext mappingContext;
    private final LayerImplementationTreeToComposite treeToComposite;
    private final LayerImplementationCompositeEnricher enricher;

    /**
     * These two lists run in parallel: the composite at index i was registered from the tree at
     * index i, and loadAll relies on that pairing.
     */
    private final List<LayerImplementationTree> trees = new ArrayList<>();
    private final List<LayerImplementationComposite> composites = new ArrayList<>();

    public LayerImplementationDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new LayerImplementationTreeToComposite(mappingContext);
        this.enricher = new LayerImplementationCompositeEnricher(mappingContext);
    }

    public void addTree(LayerImplementationTree tree) {
        trees.add(tree);
        LayerImplementationComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            LayerImplementationTree tree = trees.get(i);
            LayerImplementationComposite composite = composites.get(i);

            // Call loadAll only after every addTree, because mapping resolves references through
            // the shared mapping context.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
