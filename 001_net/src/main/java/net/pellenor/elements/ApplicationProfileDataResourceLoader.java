/*
 * Loads application profiles in two phases. addTree creates and registers an empty composite for
 * each tree right away. loadAll later fills each composite from its tree, runs the enricher, and
 * registers both in the data registry. Every profile is thus in the mapping context before any
 * mapping starts. Application refs are looked up in that same context during mapTree, so those
 * applications must be registered there before loadAll runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationProfileDataResourceLoader implements CompositeDataResourceLoader<ApplicationProfileTree> {

    private final CompositeMappingContext mappingContext;
    private final ApplicationProfileTreeToComposite treeToComposite;
    private final ApplicationProfileCompositeEnricher enricher;

    /**
     * Parallel lists: composites.get(i) is the composite created for trees.get(i); addTree appends
     * to both, which keeps the indices aligned for loadAll.
     */
    private final List<ApplicationProfileTree> trees = new ArrayList<>();
    private final List<ApplicationProfileComposite> composites = new ArrayList<>();


    public ApplicationProfileDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ApplicationProfileTreeToComposite(mappingContext);
        this.enricher = new ApplicationProfileCompositeEnricher(mappingContext);
    }

    public void addTree( ApplicationProfileTree tree ) {
        trees.add(tree);
        ApplicationProfileComposite composite = treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    public void loadAll(DataRegistryComposite dataRegistry ) {
        for (int i=0;i<trees.size();i++) {
            ApplicationProfileTree tree = trees.get(i);
            ApplicationProfileComposite composite = composites.get(i);

            // If the tree's application ref is defined but not found, mapTree throws, ending the
            // loop with the entries before it already registered.
            treeToComposite.mapTree( tree, composite );
            enricher.enrich( composite );
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
