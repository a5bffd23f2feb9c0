/*
 * Loads program expansions in two phases. addTree records each tree with the composite obtained
 * from registerTree, keeping both lists aligned by index. For each pair in insertion order,
 * loadAll then maps the tree into its composite, enriches it, and registers both the tree and the
 * composite in the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ProgramExpansionDataResourceLoader implements CompositeDataResourceLoader<ProgramExpansionTree> {

    private final CompositeMappingContext mappingContext;
    private final ProgramExpansionTreeToComposite treeToComposite;
    private final ProgramExpansionCompositeEnricher enricher;

    private final List<ProgramExpansionTree> trees = new ArrayList<>();
    /**
     * Parallel to trees: index i of each list refers to the same expansion, and loadAll relies on
     * that pairing.
     */
    private final List<ProgramExpansionComposite> composites = new ArrayList<>();

    public ProgramExpansionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ProgramExpansionTreeToComposite(mappingContext);
        this.enricher = new ProgramExpansionCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ProgramExpansionTree tree) {
        this.trees.add(tree);

        ProgramExpansionComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        ModelExecutionStack.getStack().startTrace("ProgramExpansionDataResourceLoader.loadAll");

        for (int i = 0; i < trees.size(); i++) {
            ProgramExpansionTree tree = this.trees.get(i);
            ProgramExpansionComposite composite = this.composites.get(i);

            ModelExecutionStack.getStack().startTrace("ProgramExpansionDataResourceLoader.loadTree")
                .with("tree", tree);

            // The enricher converts whatever raw options the composite holds at this point, so it
            // has to run after mapTree fills them in.
            this.treeToComposite.mapTree(tree, composite);

            this.enricher.enrich(composite);

            // Both are registered only after enrichment, so the registered composite already
            // carries its element options.
            dataRegistry.register(tree);
            dataRegistry.register(composite);

            ModelExecutionStack.getStack().stopTrace("ProgramExpansionDataResourceLoader.loadTree");
        }

        ModelExecutionStack.getStack().stopTrace("ProgramExpansionDataResourceLoader.loadAll");
    }
}
