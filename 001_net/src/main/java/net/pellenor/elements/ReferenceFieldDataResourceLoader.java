/*
 * Loads ReferenceField trees in two phases. addTree creates and registers an empty composite for
 * each tree right away, so every reference field exists in the mapping context before any is
 * mapped. loadAll then fills in each composite from its tree, runs the enricher, and records both
 * the tree and the composite in the registry. All addTree calls must come before loadAll for this
 * to hold.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ReferenceFieldDataResourceLoader implements CompositeDataResourceLoader<ReferenceFieldTree>
{
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Constructor
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    public ReferenceFieldDataResourceLoader(CompositeMappingContext compositeMappingContext)
    {
        this.mappingContext = compositeMappingContext;

        treeToComposite = new ReferenceFieldTreeToComposite(compositeMappingContext);
        enricher = new ReferenceFieldCompositeEnricher(compositeMappingContext);
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   CompositeDataResourceLoader Implementation
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    @Override
    public void addTree(ReferenceFieldTree input)
    {
        // -- Register the ReferenceField
        //
        trees.add(input);

        // The trees and composites lists are appended in the same call, keeping index i of one
        // list paired with index i of the other, which loadAll relies on.
        ReferenceFieldComposite referenceField = treeToComposite.registerTree(input);
        composites.add(referenceField);
    }


    @Override
    public void loadAll(DataRegistryComposite registry)
    {
        // -- Map & enrich
        //
        for (int i = 0; i < trees.size(); ++i)
        {
            ReferenceFieldTree referenceFieldTree = trees.get(i);
            ReferenceFieldComposite referenceField = composites.get(i);

            // Mapping runs before enriching, so the enricher sees the copied values and resolved
            // links; a link that cannot be resolved throws from mapTree and stops the loop.
            treeToComposite.mapTree(referenceFieldTree, referenceField);
            enricher.enrich(referenceField);

            // -- Cross Register everything.
            //
            registry.register(referenceFieldTree);
            registry.register(referenceField);
        }
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Member Variables
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    private final CompositeMappingContext mappingContext;

    private final ReferenceFieldTreeToComposite treeToComposite;
    private final ReferenceFieldCompositeEnricher enricher;

    private final List<ReferenceFieldTree> trees = new ArrayList<>();
    private final List<ReferenceFieldComposite> composites = new ArrayList<>();
}
