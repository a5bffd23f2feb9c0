/*
 * Loads FlowOption trees in two phases so that options can be referenced before their fields are
 * filled. addTree keeps the tree and registers an empty composite for it at once. loadAll then
 * takes each pair in insertion order: it maps the fields, enriches the composite, and registers
 * both tree and composite in the data registry. All addTree calls therefore belong before loadAll.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FlowOptionDataResourceLoader implements CompositeDataResourceLoader<FlowOptionTree> {

    //-- Ctor --

    public FlowOptionDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new FlowOptionTreeToComposite(mappingContext);
        this.enricher = new FlowOptionCompositeEnricher(mappingContext);
    }

    //-- CompositeDataResourceLoader Operations --

    @Override
    public void addTree(FlowOptionTree tree) {
        // The two lists grow together, so index i in trees always matches index i in composites.
        this.trees.add(tree);
        FlowOptionComposite composite = this.treeToComposite.registerTree(tree);
        this.composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < this.trees.size(); i++) {
            FlowOptionTree tree = this.trees.get(i);
            FlowOptionComposite composite = this.composites.get(i);
            // Mapping needs any referenced flow element to be registered in the mapping context
            // already, or mapTree throws.
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            // The tree and the composite are both registered, tree first.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

    //-- Fields --

    private final CompositeMappingContext mappingContext;
    private final FlowOptionTreeToComposite treeToComposite;
    private final FlowOptionCompositeEnricher enricher;

    private final List<FlowOptionTree> trees = new ArrayList<>();
    private final List<FlowOptionComposite> composites = new ArrayList<>();

}
