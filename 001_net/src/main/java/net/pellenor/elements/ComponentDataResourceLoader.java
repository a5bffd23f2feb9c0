package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Import a set of XML file data and prepare it for registration in the data resource registry.
 */
public class ComponentDataResourceLoader implements CompositeDataResourceLoader<ComponentTree>{
    /**
     * Holds one mapping context shared by the tree mapper and the enricher, so both work against
     * the same registrations.
     */
    private final CompositeMappingContext mappingContext;
    private final ComponentTreeToComposite treeToComposite;
    private final ComponentCompositeEnricher enricher;
    private final List<ComponentTree> trees = new ArrayList<>();
    private final List<ComponentComposite> composites = new ArrayList<>();

    public ComponentDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ComponentTreeToComposite(mappingContext);
        this.enricher = new ComponentCompositeEnricher(mappingContext);
    }

    /**
     * Add a new XML Tree instance to collection of trees to be mapped into a composite.
     * Each XML Tree instance is mapped into a composite, which is added to the composite collection.
     * @param tree new xml tree instance to be included in the model
     */
    @Override
    public void addTree(ComponentTree tree) {
        // Trees and composites are appended together, so index i in both lists always refers to
        // the same pair; loadAll relies on this.
        trees.add(tree);
        // Mapping is deferred to loadAll, so by then every tree added to this loader has been
        // registered.
        ComponentComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    /**
     * Prepare all of the object instances (trees and composites) that have been identified and loaded.
     * The object instances are ready for context specific processing and data assembling.
     * There is a one-to-one relationship of the tree instance and the composite instance.
     * The trees and composites are registered in the resource registry, which makes the data available
     * to the data accessor for consumption.
     */
    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i = 0; i < trees.size(); i++) {
            ComponentTree tree = trees.get(i);
            ComponentComposite composite = composites.get(i);

            // Mapping precedes enrichment, and both precede registration, so the registry only
            // receives mapped and enriched composites.
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
