/*
 * Loads DataState trees in two phases. addTree stores each tree and at once registers an empty
 * composite for it in the mapping context. loadAll later maps and enriches each composite, then
 * registers both the tree and its composite with the data registry. As a result, every composite
 * added so far is in the mapping context before any tree is mapped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataStateDataResourceLoader implements CompositeDataResourceLoader<DataStateTree>
{
    private final CompositeMappingContext mappingContext;
    private final DataStateTreeToComposite treeToComposite;
    private final DataStateCompositeEnricher enricher;

    /**
     * The two lists stay index-aligned: the composite at position i was created for the tree at
     * position i, and loadAll depends on that pairing.
     */
    private final List<DataStateTree> trees = new ArrayList<>();
    private final List<DataStateComposite> composites = new ArrayList<>();

    public DataStateDataResourceLoader(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        this.treeToComposite = new DataStateTreeToComposite(mappingContext);
        this.enricher = new DataStateCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DataStateTree dataStateTree)
    {
        this.trees.add(dataStateTree);
        DataStateComposite dataStateComposite = this.treeToComposite.registerTree(dataStateTree);
        this.composites.add(dataStateComposite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry)
    {
        for (int i = 0; i < this.trees.size(); i++)
        {
            DataStateTree tree = trees.get(i);
            DataStateComposite composite = composites.get(i);
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
