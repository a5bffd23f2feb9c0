/*
 * Loads field trees in two phases. addTree registers an empty composite for each tree at once.
 * loadAll then maps, enriches and registers every tree together with its composite, so mapping can
 * resolve references to composites added earlier.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FieldDataResourceLoader implements CompositeDataResourceLoader<FieldTree>
{
    private final CompositeMappingContext mappingContext;
    private final FieldTreeToComposite treeToComposite;
    private final FieldCompositeEnricher enricher;

    /**
     * These are parallel lists: index i in trees pairs with index i in composites, and addTree is
     * the only place that appends to them.
     */
    private final List<FieldTree> trees = new ArrayList<>();
    private final List<FieldComposite> composites = new ArrayList<>();

    public FieldDataResourceLoader(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        this.treeToComposite = new FieldTreeToComposite(mappingContext);
        this.enricher = new FieldCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(FieldTree tree)
    {
        trees.add(tree);
        FieldComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry)
    {
        // Call loadAll only after every addTree; a tree added later would not be registered in
        // time for earlier trees to resolve it.
        for(int i = 0; i < trees.size(); i++)
        {
            FieldTree tree = trees.get(i);
            FieldComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
