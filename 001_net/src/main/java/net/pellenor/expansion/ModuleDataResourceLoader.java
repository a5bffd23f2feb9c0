/*
 * Loads Module trees in two passes. addTree registers an empty composite for each tree as it
 * arrives. loadAll later maps every stored tree into its composite, enriches it, and registers
 * both the tree and the composite in the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ModuleDataResourceLoader implements CompositeDataResourceLoader<ModuleTree> {

    private final CompositeMappingContext mappingContext;
    private final ModuleTreeToComposite treeToComposite;
    private final ModuleCompositeEnricher enricher;
    /**
     * trees and composites grow together in addTree, so index i in one list always matches index i
     * in the other.
     */
    private final List<ModuleTree> trees = new ArrayList<>();
    private final List<ModuleComposite> composites = new ArrayList<>();

    public ModuleDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ModuleTreeToComposite(mappingContext);
        this.enricher = new ModuleCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ModuleTree tree) {
        trees.add(tree);
        ModuleComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            ModuleTree tree = trees.get(i);
            ModuleComposite composite = composites.get(i);
            // Mapping happens only here, after every addTree call has already registered its
            // composite in the mapping context.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
