/*
 * Loads concern type trees as composites in two phases. For each tree, addTree checks the elements
 * mapping context for a composite under the tree's data ref. A tree with no composite there gets
 * an empty composite registered at once; a tree that already has one is queued together with that
 * existing composite. loadAll then maps, enriches and registers the new pairs with the data
 * registry, and afterwards merges each queued tree into its existing composite.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

public class ConcernTypeDataResourceLoader implements CompositeDataResourceLoader<ConcernTypeTree> {
    private final CompositeMappingContext mappingContext;
    private final ConcernTypeTreeToComposite treeToComposite;
    private final ConcernTypeCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists appended together, so index i of one belongs to
     * index i of the other. treesToMerge and compositesToMerge are paired the same way.
     */
    private final List<ConcernTypeTree> trees = new ArrayList<>();
    private final List<ConcernTypeComposite> composites = new ArrayList<>();
    private final ConcernTypeCompositeMerger merger;
    private final List<ConcernTypeTree> treesToMerge = new ArrayList<>();
    private final List<ConcernTypeComposite> compositesToMerge = new ArrayList<>();

    public ConcernTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ConcernTypeTreeToComposite(mappingContext);
        this.enricher = new ConcernTypeCompositeEnricher(mappingContext);
        this.merger = new ConcernTypeCompositeMerger();
    }

    @Override
    public void addTree(ConcernTypeTree tree) {
        DataRef dataRef = tree.getDataRef();
        Options.Option<ConcernTypeComposite> existingInstance = ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .findConcernType(dataRef);
        if(existingInstance.isDefined()) {
            treesToMerge.add(tree);
            compositesToMerge.add(existingInstance.getValue());
        }else {
            trees.add(tree);
            // The empty composite is registered at once, so a later tree with the same data ref in
            // this batch is found above and queued for merge instead of getting a second
            // composite.
            ConcernTypeComposite composite = treeToComposite.registerTree(tree);
            composites.add(composite);
        }
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i=0; i<trees.size(); i++) {
            ConcernTypeTree tree = trees.get(i);
            ConcernTypeComposite composite = composites.get(i);
            // mapTree fills the pre-registered composite in place, so anything already holding
            // that instance sees the data.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
        for(int i=0; i<treesToMerge.size(); i++) {
            ConcernTypeTree tree = treesToMerge.get(i);
            ConcernTypeComposite originalComposite = compositesToMerge.get(i);
            // convertTree also registers a fresh composite under the tree's data ref. The merged
            // original is re-added below so the context points back to it.
            ConcernTypeComposite composite = treeToComposite.convertTree(tree);
            ConcernTypeComposite mergedComposite = merger.merge(originalComposite, composite);
            enricher.enrich(mergedComposite);
            ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addConcernType(mergedComposite.getDataRef(), mergedComposite);
        }
    }
}
