/*
 * Loads CommandAccessRight trees into a data registry in two phases. addTree registers an empty
 * composite for each tree in the mapping context straight away. loadAll later fills each composite
 * from its tree, enriches it, and registers both the tree and the composite. trees and composites
 * are parallel lists, so the entry at index i in one belongs with the entry at index i in the
 * other.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class CommandAccessRightDataResourceLoader implements CompositeDataResourceLoader<CommandAccessRightTree> {

    private final CompositeMappingContext mappingContext;
    private final CommandAccessRightTreeToComposite treeToComposite;
    private final CommandAccessRightCompositeEnricher enricher;
    private final List<CommandAccessRightTree> trees = new ArrayList<>();
    private final List<CommandAccessRightComposite> composites = new ArrayList<>();

    public CommandAccessRightDataResourceLoader(final CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new CommandAccessRightTreeToComposite(mappingContext);
        enricher = new CommandAccessRightCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(CommandAccessRightTree tree) {
        // keep the trees and the composites in synch
        trees.add(tree);

        CommandAccessRightComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(final DataRegistryComposite dataRegistry) {
        // iterate over trees and composites using index
        for (int i=0; i<trees.size(); i++) {

            CommandAccessRightTree tree = trees.get(i);
            CommandAccessRightComposite composite = composites.get(i);

            // Mapping runs only here, after registration, and mapTree throws when a defined link
            // cannot be found in the mapping context; such an exception stops the loop part-way.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
