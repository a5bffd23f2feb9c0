/*
 * Loads application option types into a data registry in two passes. addTree creates an empty
 * composite for each tree and registers it right away. loadAll later fills, enriches and registers
 * each tree and composite. Because of this split, a composite can be found by its DataRef before
 * any composite has values. The trees and composites lists are kept parallel, so index i in one
 * always matches index i in the other.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationOptionTypeDataResourceLoader implements CompositeDataResourceLoader<ApplicationOptionTypeTree> {
    private final CompositeMappingContext mappingContext;
    private final ApplicationOptionTypeTreeToComposite treeToComposite;
    private final ApplicationOptionTypeCompositeEnricher enricher;
    private final List<ApplicationOptionTypeTree> trees = new ArrayList<>();
    private final List<ApplicationOptionTypeComposite> composites = new ArrayList<>();

    public ApplicationOptionTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new ApplicationOptionTypeTreeToComposite(mappingContext);
        enricher = new ApplicationOptionTypeCompositeEnricher(mappingContext);
    }

    public void addTree(ApplicationOptionTypeTree tree) {
        trees.add(tree);
        // registerTree makes the composite reachable through the elements mapping context before
        // it holds any values.
        ApplicationOptionTypeComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i=0; i<trees.size(); i++) {
            ApplicationOptionTypeTree tree = trees.get(i);
            ApplicationOptionTypeComposite composite = composites.get(i);
            // Values are copied only here, so every tree added before loadAll is already
            // registered while mapping and enrichment run.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            // after composite is enriched, then register it and tree in the data registry
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
