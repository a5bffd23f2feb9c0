/*
 * Loads option type trees into composites in two stages. addTree checks whether the mapping
 * context already holds an option type under the tree's reference. A new tree gets an empty
 * composite registered at once, while an existing one is queued together with the composite it
 * will be merged into. loadAll first fills in, enriches and registers every new tree and composite
 * in the data registry. It then converts each queued tree, merges it into its original and stores
 * the enriched result in the mapping context. All addTree calls must come before loadAll, because
 * the lists are only read there.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

public class OptionTypeDataResourceLoader implements CompositeDataResourceLoader<OptionTypeTree>
{
    private final CompositeMappingContext mappingContext;
    private final OptionTypeTreeToComposite treeToComposite;
    private final OptionTypeCompositeEnricher enricher;

    /**
     * trees and composites are parallel lists: index i in each belongs to the same option type, so
     * the two lists must always grow together.
     */
    private final List<OptionTypeTree> trees = new ArrayList<>();
    private final List<OptionTypeComposite> composites = new ArrayList<>();
    private final OptionTypeCompositeMerger merger;
    /**
     * These two lists use the same pairing, for trees that update an option type already in the
     * mapping context.
     */
    private final List<OptionTypeTree> treesToMerge = new ArrayList<>();
    private final List<OptionTypeComposite> compositesToMerge = new ArrayList<>();

    public OptionTypeDataResourceLoader(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
        this.treeToComposite = new OptionTypeTreeToComposite(mappingContext);
        this.enricher = new OptionTypeCompositeEnricher(mappingContext);
        this.merger = new OptionTypeCompositeMerger();
    }

    @Override
    public void addTree(OptionTypeTree tree)
    {
        DataRef dataRef = tree.getDataRef();
        Options.Option<OptionTypeComposite> existingInstance = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).findOptionType(dataRef);
        if (existingInstance.isDefined()) {
            treesToMerge.add(tree);
            compositesToMerge.add(existingInstance.getValue());
        } else {
            trees.add(tree);
            // registerTree puts the composite into the mapping context now, before any tree has
            // been mapped.
            OptionTypeComposite composite = treeToComposite.registerTree(tree);
            composites.add(composite);
        }
        return;
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry)
    {
        ModelExecutionStack.getStack().startTrace("OptionTypeDataResourceLoader.loadAll");

        for (int i=0; i < trees.size(); i++) {
            OptionTypeTree tree = trees.get(i);
            OptionTypeComposite composite = composites.get(i);

            ModelExecutionStack.getStack().startTrace("OptionTypeDataResourceLoader.loadTree")
                .with("tree", tree);
            // Mapping happens only in loadAll, after every addTree call, and looks up element
            // types in the mapping context. An element type missing from the context throws a
            // MappingException here.
            treeToComposite.mapTree(tree, composite);

            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);

            ModelExecutionStack.getStack().stopTrace("OptionTypeDataResourceLoader.loadTree");
        }

        for (int i=0; i < treesToMerge.size(); i++) {
            OptionTypeTree tree = treesToMerge.get(i);

            ModelExecutionStack.getStack().startTrace("OptionTypeDataResourceLoader.mergeTree")
                .with("tree", tree);

            OptionTypeComposite originalComposite = compositesToMerge.get(i);
            // convertTree registers a fresh composite under the same reference and maps it fully;
            // the merger then combines it with the original composite recorded in addTree.
            OptionTypeComposite composite = treeToComposite.convertTree(tree);

            OptionTypeComposite mergedComposite = merger.merge(originalComposite, composite);

            enricher.enrich(mergedComposite);
            // The merged composite is stored in the mapping context under its reference. Unlike
            // the first loop, this loop registers neither the tree nor the composite in
            // dataRegistry.
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addOptionType(mergedComposite.getDataRef(), mergedComposite);

            ModelExecutionStack.getStack().stopTrace("OptionTypeDataResourceLoader.mergeTree");
        }

        ModelExecutionStack.getStack().stopTrace("OptionTypeDataResourceLoader.loadAll");

        return;
    }
}
