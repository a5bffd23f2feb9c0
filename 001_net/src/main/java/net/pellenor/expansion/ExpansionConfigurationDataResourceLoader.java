/*
 * Loads expansion configurations in two phases. addTree hands each tree to the tree-to-composite
 * converter at once and keeps the tree and the returned composite in parallel lists at the same
 * index. loadAll later maps each tree's contents into its composite, enriches the composite, and
 * registers both with the given data registry, in insertion order. Every composite therefore
 * exists before loadAll maps the first tree.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * DataResourceLoader implementation for expansion configurations.
 */
public class ExpansionConfigurationDataResourceLoader implements CompositeDataResourceLoader<ExpansionConfigurationTree> {

    /* *************************************************************************
     * Fields:
     */

    private final CompositeMappingContext mappingContext;
    private final ExpansionConfigurationTreeToComposite treeToComposite;
    private final ExpansionConfigurationCompositeEnricher enricher;
    /**
     * trees and composites must stay the same length and aligned by index; only addTree appends to
     * them, always one of each.
     */
    private final List<ExpansionConfigurationTree> trees = new ArrayList<>();
    private final List<ExpansionConfigurationComposite> composites = new ArrayList<>();

    /* *************************************************************************
     * Constructor:
     */

    /**
     * @param mappingContext Needed to initialize.
     */
    public ExpansionConfigurationDataResourceLoader(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ExpansionConfigurationTreeToComposite(mappingContext);
        enricher = new ExpansionConfigurationCompositeEnricher(mappingContext);
    }

    /* *************************************************************************
     * Interface Implementation:
     */

    @Override
    public void addTree(final ExpansionConfigurationTree tree) {
        trees.add(tree);
        // The composite returned here is filled in only later, in loadAll.
        final ExpansionConfigurationComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(final DataRegistryComposite dataRegistry) {
        ModelExecutionStack.getStack().startTrace("ExpansionConfigurationDataResourceLoader.loadAll");
        // Iterates by index to pair each tree with its composite. The lists are never cleared, so
        // a second call processes every tree again.
        for (int i = 0; i < trees.size(); i++) {
            final ExpansionConfigurationTree tree = trees.get(i);
            final ExpansionConfigurationComposite composite = composites.get(i);
            ModelExecutionStack.getStack().startTrace("ExpansionConfigurationDataResourceLoader.loadTree")
                    .with("tree", tree);
            treeToComposite.mapTree(tree, composite);
            // Enrichment runs after mapTree, so it works on the mapped composite.
            enricher.enrich(composite);
            // Both the tree and its composite are registered, tree first.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
            ModelExecutionStack.getStack().stopTrace("ExpansionConfigurationDataResourceLoader.loadTree");
        }
        ModelExecutionStack.getStack().stopTrace("ExpansionConfigurationDataResourceLoader.loadAll");

    }

}
