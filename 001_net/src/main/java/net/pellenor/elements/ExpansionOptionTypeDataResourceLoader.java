/*
 * Loads option types in two passes. addTree registers an empty composite for each tree at once,
 * and loadAll later fills, enriches and records each pair in the data registry. Splitting the
 * passes lets the mapping step find composites for trees that were added after the current one.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionOptionTypeDataResourceLoader implements CompositeDataResourceLoader<ExpansionOptionTypeTree> {
    private final CompositeMappingContext mappingContext;

    private final ExpansionOptionTypeTreeToComposite treeToComposite;
    private final ExpansionOptionTypeCompositeEnricher enricher;

    /**
     * The trees and composites lists stay parallel: index i of each list belongs to the same
     * addTree call.
     */
    private final List<ExpansionOptionTypeTree> trees = new ArrayList<>();
    private final List<ExpansionOptionTypeComposite> composites = new ArrayList<>();

    public ExpansionOptionTypeDataResourceLoader( CompositeMappingContext mappingContext ) {
        this.mappingContext = mappingContext;

        treeToComposite = new ExpansionOptionTypeTreeToComposite( mappingContext );
        enricher = new ExpansionOptionTypeCompositeEnricher( mappingContext );
    }

    public void addTree(ExpansionOptionTypeTree tree) {
        // -- we registerTree. trees have to be ready to be inspected by other trees found later.
        trees.add(tree);
        ExpansionOptionTypeComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    public void loadAll(DataRegistryComposite dataRegistry) {
        // The loop runs in the order the trees were added. Calling loadAll again maps and
        // registers every pair once more, because the lists are never cleared.
        for(int i = 0; i < trees.size(); i++) {
            ExpansionOptionTypeTree tree = trees.get(i);
            ExpansionOptionTypeComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
