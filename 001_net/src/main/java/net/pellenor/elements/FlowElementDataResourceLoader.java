/*
 * Loads flow element trees in two phases. addTree registers each tree at once, creating its
 * composite and entering it in the shared mapping context. loadAll later maps fields, enriches
 * each composite and registers each tree and composite pair in the data registry. Because mapping
 * looks up other elements through that mapping context, every tree should be added before loadAll
 * runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FlowElementDataResourceLoader
        implements CompositeDataResourceLoader<FlowElementTree>
{
    private final CompositeMappingContext mappingContext;
    private final FlowElementTreeToComposite treeToComposite;
    private final FlowElementCompositeEnricher enricher;

    /**
     * trees and composites are kept index-aligned: entry i of composites is the composite
     * registered for entry i of trees.
     */
    private final List<FlowElementTree> trees = new ArrayList<>();
    private final List<FlowElementComposite> composites = new ArrayList<>();


    public FlowElementDataResourceLoader(
            CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        this.treeToComposite = new FlowElementTreeToComposite(mappingContext);
        this.enricher = new FlowElementCompositeEnricher(mappingContext);
    }


    @Override
    public void addTree(FlowElementTree tree)
    {
        this.trees.add(tree);
        FlowElementComposite composite = this.treeToComposite.registerTree(tree);

        this.composites.add(composite);
    }


    @Override
    public void loadAll(DataRegistryComposite dataRegistry)
    {
        // Runs over the pairs in the order they were added, so each composite is mapped and
        // enriched before it is registered.
        for (int i = 0; i < trees.size(); i++) {
            FlowElementTree tree = trees.get(i);
            FlowElementComposite composite = composites.get(i);

            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
