/*
 * Loads deploy-base type trees in two phases. addTree stores each tree and registers an empty
 * composite for it right away. loadAll later maps each tree onto its composite, runs the enricher,
 * and registers both with the data registry.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DeployBaseTypeDataResourceLoader implements CompositeDataResourceLoader<DeployBaseTypeTree> {
    private final CompositeMappingContext mappingContext;
    private final DeployBaseTypeTreeToComposite treeToComposite;
    private final DeployBaseTypeCompositeEnricher enricher;
    
    /**
     * Both lists grow together in addTree, so the same index pairs a tree with its own composite.
     */
    private final List<DeployBaseTypeTree> trees = new ArrayList<DeployBaseTypeTree>();
    private final List<DeployBaseTypeComposite> composites = new ArrayList<DeployBaseTypeComposite>();

    public DeployBaseTypeDataResourceLoader(CompositeMappingContext mappingContext){
        this.mappingContext = mappingContext;
        this.treeToComposite = new DeployBaseTypeTreeToComposite(mappingContext);
        this.enricher = new DeployBaseTypeCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DeployBaseTypeTree tree) {
        trees.add(tree);
        DeployBaseTypeComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i = 0; i < trees.size(); i++){
            DeployBaseTypeTree tree = trees.get(i);
            DeployBaseTypeComposite composite = composites.get(i);

            // Fills the composite already registered in addTree. Anything that fetched it from the
            // context earlier holds the same object and sees the filled values.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
