/*
 * Loads expansion trees in two phases. addTree keeps each tree and at once registers a composite
 * for it through treeToComposite. loadAll later maps each tree into its composite, enriches it,
 * and registers both tree and composite with the data registry. When all addTree calls come before
 * loadAll, every composite is registered before any tree is mapped.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionDataResourceLoader implements CompositeDataResourceLoader<ExpansionTree> {

    private final CompositeMappingContext mappingContext;

    private final ExpansionTreeToComposite treeToComposite;

    private final ExpansionCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists: entry i of one pairs with entry i of the other,
     * which loadAll relies on when it reads both by the same index.
     */
    private final List<ExpansionTree> trees = new ArrayList<>();

    private final List<ExpansionComposite> composites = new ArrayList<>();

    public ExpansionDataResourceLoader(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;

        treeToComposite = new ExpansionTreeToComposite(mappingContext);

        enricher = new ExpansionCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ExpansionTree tree) {

        trees.add(tree);

        ExpansionComposite composite = treeToComposite.registerTree(tree);

        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {

        for (int i = 0; i < trees.size(); i++) {

            ExpansionTree tree = trees.get(i);

            ExpansionComposite composite = composites.get(i);

            treeToComposite.mapTree(tree, composite);

            enricher.enrich(composite);

            dataRegistry.register(tree);

            dataRegistry.register(composite);
        }
    }
}
