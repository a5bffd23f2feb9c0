/*
 * Loads model extensions in two phases. addTree converts each tree right away into an empty
 * composite that is registered in the mapping context. loadAll later fills each composite from its
 * tree, enriches it, and registers both tree and composite in a DataRegistryComposite. If all
 * trees are added first, every composite is findable by reference before any mapping runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ModelExtensionDataResourceLoader
        implements CompositeDataResourceLoader<ModelExtensionTree> {

    private final CompositeMappingContext mappingContext;
    private final ModelExtensionTreeToComposite treeToComposite;
    private final ModelExtensionCompositeEnricher enricher;

    /**
     * trees and composites stay index-aligned because addTree appends to both lists; loadAll pairs
     * them by position.
     */
    private final List<ModelExtensionTree> trees = new ArrayList<ModelExtensionTree>();
    private final List<ModelExtensionComposite> composites = new ArrayList<ModelExtensionComposite>();

    public ModelExtensionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ModelExtensionTreeToComposite(mappingContext);
        this.enricher = new ModelExtensionCompositeEnricher(mappingContext);
    }

    public void addTree(ModelExtensionTree tree) {
        trees.add(tree);
        ModelExtensionComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    /**
     * loadAll maps each tree onto its registered composite and enriches the composite.
     * Both the tree and the composite are then registered in the given dataRegistry.
     * @param dataRegistry
     */
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            final ModelExtensionTree tree = trees.get(i);
            final ModelExtensionComposite composite = composites.get(i);
            // Mapping the parent looks up the ExpandableElement in the mapping context and throws
            // if it is absent. ExpandableElements must therefore be registered before loadAll
            // runs.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
