/*
 * Loads deploy-base trees in two phases. addTree keeps each tree and at once registers an empty
 * composite for it in the shared mapping context. loadAll later fills and enriches each composite,
 * then registers both the tree and the composite with the data registry.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DeployBaseDataResourceLoader implements CompositeDataResourceLoader<DeployBaseTree> {
    private final CompositeMappingContext mappingContext;
    private final DeployBaseTreeToComposite treeToComposite;
    private final DeployBaseCompositeEnricher enricher;
    
    /**
     * The two lists grow together in addTree, so the same index pairs a tree with its own
     * composite; loadAll relies on this.
     */
    private final List<DeployBaseTree> trees = new ArrayList<DeployBaseTree>();
    private final List<DeployBaseComposite> composites = new ArrayList<DeployBaseComposite>();

    public DeployBaseDataResourceLoader(CompositeMappingContext mappingContext){
        this.mappingContext = mappingContext;
        this.treeToComposite = new DeployBaseTreeToComposite(mappingContext);
        this.enricher = new DeployBaseCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DeployBaseTree tree) {
        trees.add(tree);
        DeployBaseComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i = 0; i < trees.size(); i++){
            DeployBaseTree tree = trees.get(i);
            DeployBaseComposite composite = composites.get(i);

            // Mapping happens only here, after the addTree calls. A lookup in the mapping context
            // can therefore reach composites that were registered but not yet filled.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
