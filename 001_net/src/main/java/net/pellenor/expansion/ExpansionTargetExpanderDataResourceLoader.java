/*
 * Loads expansion target expanders in two phases, so that when every addTree call comes before
 * loadAll, all composites are registered in the mapping context before any field mapping runs.
 * addTree turns each tree at once into an empty registered composite, and loadAll later maps the
 * fields, enriches the composite and registers both the tree and the composite with the data
 * registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionTargetExpanderDataResourceLoader implements CompositeDataResourceLoader<ExpansionTargetExpanderTree> {

    private final CompositeMappingContext mappingContext;
    private final ExpansionTargetExpanderTreeToComposite treeToComposite;
    private final ExpansionTargetExpanderCompositeEnricher enricher;
    private final List<ExpansionTargetExpanderTree> trees = new ArrayList<>();
    private final List<ExpansionTargetExpanderComposite> composites = new ArrayList<>();

    public ExpansionTargetExpanderDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ExpansionTargetExpanderTreeToComposite(mappingContext);
        enricher = new ExpansionTargetExpanderCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ExpansionTargetExpanderTree tree) {
        trees.add(tree);
        // registerTree creates and registers the composite without mapping its fields; the
        // expansion goal is resolved only in loadAll.
        ExpansionTargetExpanderComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        // Index i pairs each tree with the composite made for it in addTree; both lists grow
        // together and stay the same length.
        for (int i = 0; i < trees.size(); i++) {
            ExpansionTargetExpanderTree tree = trees.get(i);
            ExpansionTargetExpanderComposite composite = composites.get(i);
            // If the referenced ExpansionGoal is not in the mapping context, this throws
            // RuntimeException and the loop stops at that tree.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
