/*
 * Loads source type trees in two phases. addTree sorts each tree by whether the mapping context
 * already holds a composite with the same DataRef, and loadAll then processes both groups. A new
 * tree gets an empty composite registered at once; loadAll later fills, enriches and registers the
 * tree and composite in the data registry. A tree that collides with an existing composite is
 * converted separately, merged into that composite, enriched, and stored in the mapping context
 * under the merged DataRef. Every tree has to be passed to addTree before loadAll, which only
 * walks the lists built so far.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

public class SourceTypeDataResourceLoader implements CompositeDataResourceLoader<SourceTypeTree> {
    private final CompositeMappingContext mappingContext;
    private final SourceTypeTreeToComposite treeToComposite;
    private final SourceTypeCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists: index i in each belongs to the same source type.
     */
    private final List<SourceTypeTree> trees = new ArrayList<>();
    private final List<SourceTypeComposite> composites = new ArrayList<>();
    private final SourceTypeCompositeMerger merger;
    /**
     * treesToMerge and compositesToMerge are also parallel, pairing an incoming tree with the
     * existing composite it collides with.
     */
    private final List<SourceTypeTree> treesToMerge = new ArrayList<>();
    private final List<SourceTypeComposite> compositesToMerge = new ArrayList<>();

    public SourceTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new SourceTypeTreeToComposite(mappingContext);
        this.enricher = new SourceTypeCompositeEnricher(mappingContext);
        this.merger = new SourceTypeCompositeMerger();
    }

    @Override
    public void addTree(SourceTypeTree tree) {
        DataRef dataRef = tree.getDataRef();

        // The lookup is by DataRef, so two trees with the same reference count as the same source
        // type.
        Options.Option<SourceTypeComposite> existingInstance = ((ElementsTreeToCompositeMappingContext)this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).findSourceType(dataRef);

        if (existingInstance.isDefined()) {
            this.treesToMerge.add(tree);
            this.compositesToMerge.add(existingInstance.getValue());
        } else {
            this.trees.add(tree);
            // registerTree already adds the empty composite to the mapping context, so a later
            // tree in the same batch with this DataRef goes to the merge lists.
            SourceTypeComposite composite = this.treeToComposite.registerTree(tree);
            this.composites.add(composite);
        }
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {

        // Map + enrich + register all trees.
        for(int i = 0; i < this.trees.size(); ++i) {
            SourceTypeTree tree = this.trees.get(i);
            SourceTypeComposite composite = this.composites.get(i);
            this.treeToComposite.mapTree(tree, composite);
            this.enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }

        // Enrich + merge all conflicting trees + composites, and register.
        for(int i = 0; i < this.treesToMerge.size(); ++i) {
            SourceTypeTree tree = this.treesToMerge.get(i);
            SourceTypeComposite originalComposite = this.compositesToMerge.get(i);

            // convertTree also registers the fresh composite in the mapping context before filling
            // it; the merged result is stored again afterwards under its own DataRef.
            SourceTypeComposite composite = this.treeToComposite.convertTree(tree);

            // Merged results are only written to the mapping context; nothing from this loop is
            // passed to dataRegistry.
            SourceTypeComposite mergedComposite = this.merger.merge(originalComposite, composite);
            this.enricher.enrich(mergedComposite);

            ((ElementsTreeToCompositeMappingContext)this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addSourceType(mergedComposite.getDataRef(), mergedComposite);
        }

    }
}
