/*
 * Collects technology trees, then turns them into composites in a single pass. addTree sorts each
 * tree by whether the elements mapping context already holds a technology with the same data
 * reference. A new tree gets an empty composite from registerTree and waits in a pair of parallel
 * lists; a known tree waits beside the existing composite, to be merged into it. loadAll must
 * follow all addTree calls. It first maps, enriches and registers every new tree and its composite
 * with the data registry. Then it converts each known tree, merges it into the existing composite,
 * enriches the result and stores it again in the mapping context.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

public class TechnologyDataResourceLoader implements CompositeDataResourceLoader<TechnologyTree> {

    private final CompositeMappingContext mappingContext;
    private final TechnologyTreeToComposite treeToComposite;
    private final TechnologyCompositeEnricher enricher;

    /**
     * trees and composites are index-aligned: entry i of one belongs to entry i of the other, and
     * loadAll relies on that pairing.
     */
    private final List<TechnologyTree> trees = new ArrayList<>();
    private final List<TechnologyComposite> composites = new ArrayList<>();

    private final TechnologyCompositeMerger merger;
    /**
     * The lists for known trees are paired the same way: each tree waiting to be merged sits at
     * the same index as the composite it merges into.
     */
    private final List<TechnologyTree> treesToMerge = new ArrayList<>();
    private final List<TechnologyComposite> compositesToMerge = new ArrayList<>();

    public TechnologyDataResourceLoader(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
        this.treeToComposite = new TechnologyTreeToComposite(mappingContext);
        this.enricher = new TechnologyCompositeEnricher(mappingContext);
        this.merger = new TechnologyCompositeMerger();
    }

    @Override
    public void addTree(TechnologyTree technologyTree) {

        DataRef dataRef = technologyTree.getDataRef();

        // The lookup by data reference is the only thing that decides between creating a composite
        // and merging into one.
        Options.Option<TechnologyComposite> existingInstance = this.mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class)
                .findTechnology(dataRef);

        if (existingInstance.isDefined()) {

            treesToMerge.add(technologyTree);
            compositesToMerge.add(existingInstance.getValue());
        }
        else {

            trees.add(technologyTree);

            // The composite stays empty until loadAll maps this tree into it.
            TechnologyComposite emptyComposite = treeToComposite.registerTree(technologyTree);
            composites.add(emptyComposite);
        }

    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {

        ModelExecutionStack.getStack().startTrace("TechnologyDataResourceLoader.loadAll");

        for (int i = 0; i < trees.size(); i++) {

            TechnologyTree technologyTree = trees.get(i);
            TechnologyComposite technologyComposite = composites.get(i);

            ModelExecutionStack.getStack().startTrace("TechnologyDataResourceLoader.loadTree")
                            .with("tree", technologyTree);

            treeToComposite.mapTree(technologyTree, technologyComposite);

            enricher.enrich(technologyComposite);

            dataRegistry.register(technologyTree);
            dataRegistry.register(technologyComposite);

            ModelExecutionStack.getStack().stopTrace("TechnologyDataResourceLoader.loadTree");
        }

        // Known trees are handled second, after every new composite has been mapped, enriched and
        // registered.
        for (int i = 0; i < treesToMerge.size(); i++) {

            TechnologyTree technologyTree = treesToMerge.get(i);

            ModelExecutionStack.getStack().startTrace("TechnologyDataResourceLoader.mergeTree")
                            .with("tree", technologyTree);

            TechnologyComposite originalComposite = compositesToMerge.get(i);

            // The incoming tree becomes a separate composite only to supply values. Its non-empty
            // fields overwrite those of the original, and it is the original that is enriched and
            // stored again.
            TechnologyComposite technologyComposite = treeToComposite.convertTree(technologyTree);

            TechnologyComposite mergedComposite = this.merger.merge(originalComposite, technologyComposite);

            // Enrichment rebuilds the element options from the merged composite's raw options,
            // which the merger leaves as they were on the original.
            enricher.enrich(mergedComposite);

            this.mappingContext
                    .getMappingContext(ElementsTreeToCompositeMappingContext.class)
                    .addTechnology(mergedComposite.getDataRef(), mergedComposite);

            ModelExecutionStack.getStack().stopTrace("TechnologyDataResourceLoader.mergeTree");

        }

        ModelExecutionStack.getStack().stopTrace("TechnologyDataResourceLoader.loadAll");

    }
}
