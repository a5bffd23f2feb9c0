/*
 * Loads expansion target element type trees into composites in two passes. addTree creates and
 * registers an empty composite for each tree at once, so every composite is in the mapping context
 * before loadAll maps any tree. loadAll then maps, enriches and registers each tree and composite
 * pair in the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionTargetElementTypeDataResourceLoader
implements CompositeDataResourceLoader <ExpansionTargetElementTypeTree>
{
    private final CompositeMappingContext mappingContext;
    private final ExpansionTargetElementTypeTreeToComposite treeToComposite;
    private final ExpansionTargetElementTypeCompositeEnricher enricher;
    /**
     * Kept in step with composites: the tree at index i belongs to the composite at index i.
     */
    private final List <ExpansionTargetElementTypeTree> trees = new ArrayList <> ();
    private final List <ExpansionTargetElementTypeComposite> composites = new ArrayList <> ();

    public ExpansionTargetElementTypeDataResourceLoader (final CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ExpansionTargetElementTypeTreeToComposite (mappingContext);
        this.enricher = new ExpansionTargetElementTypeCompositeEnricher (mappingContext);
    }

    @Override
    public void addTree (final ExpansionTargetElementTypeTree tree)
    {
        this.trees.add (tree);
        ExpansionTargetElementTypeComposite composite = this.treeToComposite.registerTree (tree);
        this.composites.add (composite);
    }

    @Override
    public void loadAll (final DataRegistryComposite dataRegistry)
    {
        // Pairs are walked by shared index, in the order addTree received them. Mapping happens
        // here rather than in addTree, so a reference to a tree added later can still be resolved.
        for (int i = 0; i < this.trees.size (); ++i)
        {
            ExpansionTargetElementTypeTree tree = this.trees.get (i);
            ExpansionTargetElementTypeComposite composite = this.composites.get (i);
            this.treeToComposite.mapTree (tree, composite);
            this.enricher.enrich (composite);
            dataRegistry.register (tree);
            dataRegistry.register (composite);
        }
    }
}
