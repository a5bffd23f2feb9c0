/*
 * Loads element type trees into composites in two phases. addTree sorts each incoming tree. If the
 * mapping context already holds a composite for its data ref, the tree and that composite are
 * queued for merging; otherwise an empty composite is registered at once and queued with the tree.
 * loadAll then fills and enriches the new composites and registers each tree and composite in the
 * data registry. After that it merges the queued trees into their existing composites and stores
 * the results back in the mapping context.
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

public class ElementTypeDataResourceLoader implements CompositeDataResourceLoader<ElementTypeTree> {

    private final CompositeMappingContext mappingContext;
    private final ElementTypeTreeToComposite treeToComposite;
    private final ElementTypeCompositeEnricher enricher;
    /**
     * trees and composites, like treesToMerge and compositesToMerge, are parallel lists: the same
     * index holds a tree and its composite, so entries must only ever be appended in pairs.
     */
    private final List<ElementTypeTree> trees = new ArrayList<>();
    private final List<ElementTypeComposite> composites = new ArrayList<>();
    private final ElementTypeCompositeMerger merger;
    private final List<ElementTypeTree> treesToMerge = new ArrayList<>();
    private final List<ElementTypeComposite> compositesToMerge = new ArrayList<>();

    public ElementTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ElementTypeTreeToComposite(mappingContext);
        this.enricher = new ElementTypeCompositeEnricher(mappingContext);
        this.merger = new ElementTypeCompositeMerger();
    }

    @Override
    public void addTree(ElementTypeTree tree) {
        // look up whether a composite is already registered for this dataRef
        DataRef elementTypeDataRef = tree.getDataRef();
        Options.Option<ElementTypeComposite> existingInstance = ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .findElementType(elementTypeDataRef);

        // existing composites are merged in loadAll, new ones are registered right away and mapped in loadAll
        if (existingInstance.isDefined()) {
            treesToMerge.add(tree);
            compositesToMerge.add(existingInstance.getValue());
        } else {
            trees.add(tree);
            // Registering before loadAll lets a later tree in the same batch with the same data
            // ref find this composite and be merged into it.
            ElementTypeComposite composite = treeToComposite.registerTree(tree);
            composites.add(composite);
        }
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {

        ModelExecutionStack.getStack().startTrace("ElementTypeDataResourceLoader.loadAll");

        // New composites are filled first, so a merge queued against a composite registered in
        // this batch sees it fully mapped. For example, with two trees for ui::Button, the first
        // is mapped in this loop and the second is merged in the next one.
        for (int i = 0; i < trees.size(); i += 1) {
            ElementTypeTree tree = trees.get(i);
            ElementTypeComposite composite = composites.get(i);

            ModelExecutionStack.getStack().startTrace("ElementTypeDataResourceLoader.loadTree").with("tree", tree);

            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            dataRegistry.register(tree);
            dataRegistry.register(composite);

            ModelExecutionStack.getStack().stopTrace("ElementTypeDataResourceLoader.loadTree");
        }
        for (int i = 0; i < treesToMerge.size(); i += 1) {
            ElementTypeTree tree = treesToMerge.get(i);

            ModelExecutionStack.getStack().startTrace("ElementTypeDataResourceLoader.mergeTree").with("tree", tree);

            ElementTypeComposite originalComposite = compositesToMerge.get(i);
            // convertTree registers and maps a fresh composite of its own; the merged result is
            // stored afterwards under the merged composite's data ref.
            ElementTypeComposite composite = treeToComposite.convertTree(tree);

            ElementTypeComposite mergedComposite = merger.merge(originalComposite, composite);

            enricher.enrich(mergedComposite);

            ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                    .addElementType(mergedComposite.getDataRef(), mergedComposite);

            ModelExecutionStack.getStack().stopTrace("ElementTypeDataResourceLoader.mergeTree");
        }

        ModelExecutionStack.getStack().stopTrace("ElementTypeDataResourceLoader.loadAll");
    }

}
