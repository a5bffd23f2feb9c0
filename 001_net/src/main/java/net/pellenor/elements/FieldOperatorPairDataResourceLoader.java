/*
 * Loads field-operator pair trees in two phases. addTree registers an empty composite for each
 * tree in the mapping context. loadAll later maps each tree onto its composite, enriches it and
 * registers both with the data registry. Because every composite is registered before any mapping,
 * refs between pairs and other composites can resolve whatever order the trees arrived in.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FieldOperatorPairDataResourceLoader implements CompositeDataResourceLoader<FieldOperatorPairTree>
{
    private final CompositeMappingContext mappingContext;
    private final FieldOperatorPairTreeToComposite treeToComposite;
    private final FieldOperatorPairCompositeEnricher enricher;

    /**
     * These are parallel lists, paired by index; addTree is the only place that appends to them.
     */
    private final List<FieldOperatorPairTree> trees = new ArrayList<>();
    private final List<FieldOperatorPairComposite> composites = new ArrayList<>();

    public FieldOperatorPairDataResourceLoader(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        this.treeToComposite = new FieldOperatorPairTreeToComposite(mappingContext);
        this.enricher = new FieldOperatorPairCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(FieldOperatorPairTree tree)
    {
        trees.add(tree);
        FieldOperatorPairComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry)
    {
        // Call loadAll after every addTree; a tree added afterwards would not be mapped.
        for(int i = 0; i < trees.size(); i++)
        {
            FieldOperatorPairTree tree = trees.get(i);
            FieldOperatorPairComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            // Enrichment runs after mapTree so the completer sees the resolved field and finder;
            // registration with the data registry comes last.
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
