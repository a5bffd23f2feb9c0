/*
 * Loads expansion option trees in two passes. addTree stores each tree and at once registers a
 * composite for it. loadAll later maps each tree onto its composite, runs the enricher and
 * registers both in the data registry. All trees should be added before loadAll, so that mapping
 * runs only after every composite exists.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionOptionDataResourceLoader implements CompositeDataResourceLoader<ExpansionOptionTree> {
    private final CompositeMappingContext mappingContext;
    private final ExpansionOptionTreeToComposite treeToComposite;
    private final ExpansionOptionCompositeEnricher enricher;

    /**
     * Kept index-aligned with composites: each addTree appends one entry to both lists, and
     * loadAll pairs them by index.
     */
    private final List<ExpansionOptionTree> trees = new ArrayList<>();
    private final List<ExpansionOptionComposite> composites = new ArrayList<>();

    public ExpansionOptionDataResourceLoader(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;

        this.treeToComposite = new ExpansionOptionTreeToComposite(mappingContext);
        this.enricher = new ExpansionOptionCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(final ExpansionOptionTree tree) {
        trees.add(tree);

        final ExpansionOptionComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(final DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); ++i) {
            final ExpansionOptionTree tree = trees.get(i);
            final ExpansionOptionComposite composite = composites.get(i);

            // Fills the composite created in addTree rather than building a new one, so the object
            // registered there is the one that gets filled in.
            treeToComposite.mapTree(tree, composite);

            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
