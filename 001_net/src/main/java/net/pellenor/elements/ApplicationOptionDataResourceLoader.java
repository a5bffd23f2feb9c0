/*
 * Loads application option trees in two phases so that options can be referenced before they are
 * fully built. addTree registers an empty composite at once and queues the tree. loadAll then
 * fills in each composite's fields and references, enriches it, and registers the tree and the
 * composite in the data registry. Every addTree call should come before loadAll, because loadAll
 * only processes trees already queued.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationOptionDataResourceLoader implements CompositeDataResourceLoader<net.pellenor.elements.ApplicationOptionTree> {

    private final CompositeMappingContext mappingContext;
    private final net.pellenor.elements.ApplicationOptionTreeToComposite treeToComposite;
    private final ApplicationOptionCompositeEnricher enricher;
    /**
     * The trees and composites lists are parallel: the composite at index i was created for the
     * tree at index i.
     */
    private final List<net.pellenor.elements.ApplicationOptionTree> trees = new ArrayList<>();
    private final List<net.pellenor.elements.ApplicationOptionComposite> composites = new ArrayList<>();

    public ApplicationOptionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new net.pellenor.elements.ApplicationOptionTreeToComposite( mappingContext );
        this.enricher =  new ApplicationOptionCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(ApplicationOptionTree tree) {

        // store the tree and register the composite so it can be referenced later
        trees.add(tree);
        // Registration happens before mapping, so that other trees' references to this option can
        // resolve during loadAll.
        ApplicationOptionComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {

        // first, map all the details
        for (int i = 0; i < trees.size(); i++) {
            ApplicationOptionTree tree = trees.get(i);
            ApplicationOptionComposite composite = composites.get(i);
            // Resolves the application and option type DataRefs through the mapping context and
            // throws if either is defined but not registered.
            treeToComposite.mapTree(tree, composite);

            // enrich the composites before adding to the dataRegistry
            enricher.enrich(composite);

            // Neither list is cleared, so a second loadAll maps, enriches and registers every
            // entry again.
            dataRegistry.register(tree);

            dataRegistry.register(composite);
        }
    }
}
