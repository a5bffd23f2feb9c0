/*
 * Loads service option trees in two passes. addTree at once registers one empty composite per tree
 * in the mapping context, and loadAll later fills each composite, enriches it, and registers both
 * tree and composite in the data registry. If every tree is added before loadAll, every option is
 * in the context before any field mapping runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ServiceOptionDataResourceLoader implements CompositeDataResourceLoader<ServiceOptionTree> {

    private final CompositeMappingContext mappingContext;
    private final ServiceOptionTreeToComposite treeToComposite;
    private final ServiceOptionCompositeEnricher enricher;

    /**
     * These are parallel lists: index i of one belongs with index i of the other, and loadAll
     * relies on that.
     */
    private final List<ServiceOptionTree> trees;
    private final List<ServiceOptionComposite> composites;

    public ServiceOptionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.trees = new ArrayList<>();
        this.composites = new ArrayList<>();
        this.mappingContext = mappingContext;
        this.treeToComposite = new ServiceOptionTreeToComposite(this.mappingContext);
        this.enricher = new ServiceOptionCompositeEnricher(mappingContext);
    }

    public void addTree(ServiceOptionTree tree) {
        trees.add(tree);
        // The composite goes into the mapping context here with default fields, keyed by the
        // tree's DataRef. Its values arrive only in loadAll.
        ServiceOptionComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i=0; i < trees.size(); i++) {
            ServiceOptionTree tree = trees.get(i);
            ServiceOptionComposite composite = composites.get(i);

            // Mapping looks up the service element in the mapping context and throws if it is
            // missing, so related service elements must be registered before loadAll runs.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
