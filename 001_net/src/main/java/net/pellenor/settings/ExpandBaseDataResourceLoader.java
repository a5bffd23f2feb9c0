/*
 * Loads ExpandBase data in two phases. addTree immediately creates an empty composite and
 * registers it in the mapping context, so other items can find it by DataRef before its fields are
 * filled. loadAll then maps each tree onto its own composite, runs the enricher, and registers
 * both the tree and the composite in the data registry. Calling loadAll before any addTree does
 * nothing.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpandBaseDataResourceLoader implements CompositeDataResourceLoader<ExpandBaseTree> {
    private final CompositeMappingContext mappingContext;
    private final ExpandBaseTreeToComposite treeToComposite;
    private final ExpandBaseCompositeEnricher enricher;
    /**
     * Parallel to composites: index i in each list belongs to the same item, so the two lists must
     * always be appended together.
     */
    private final List<ExpandBaseTree> trees = new ArrayList<>();
    private final List<ExpandBaseComposite> composites = new ArrayList<>();

    public ExpandBaseDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ExpandBaseTreeToComposite(mappingContext);
        this.enricher = new ExpandBaseCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ExpandBaseTree tree) {
        trees.add(tree);
        // Registers an empty composite now; its fields stay at defaults until loadAll maps them.
        ExpandBaseComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {

        for (int i = 0; i < trees.size(); i++) {
            ExpandBaseTree tree = trees.get(i);
            ExpandBaseComposite composite = composites.get(i);
            // References to NsfBase and Subspace are resolved here, so those targets must be in
            // the mapping context by the time loadAll runs, or mapTree throws.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
