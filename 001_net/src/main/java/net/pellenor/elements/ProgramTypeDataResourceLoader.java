/*
 * Loads ProgramType trees in two phases. addTree checks whether the SolraTia mapping context
 * already holds a composite for the tree's data ref. A new tree gets a composite at once, while a
 * known one is queued together with the existing composite. loadAll then maps and enriches each
 * new composite and registers both tree and composite in the data registry. After that it converts
 * each queued tree, merges it into the existing composite, enriches the result and adds it to the
 * mapping context again. All addTree calls must come before loadAll, which only walks what the
 * lists hold at that moment.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.dradarex.util.Options;

public class ProgramTypeDataResourceLoader implements CompositeDataResourceLoader<ProgramTypeTree> {
    private final CompositeMappingContext mappingContext;
    private final ProgramTypeTreeToComposite treeToComposite;
    private final ProgramTypeCompositeEnricher enricher;
    /**
     * trees and composites are parallel lists, so index i of one belongs with index i of the
     * other; treesToMerge and compositesToMerge pair up the same way.
     */
    private final List<ProgramTypeTree> trees = new ArrayList<>();
    private final List<ProgramTypeComposite> composites = new ArrayList<>();
    private final ProgramTypeCompositeMerger merger;
    private final List<ProgramTypeTree> treesToMerge = new ArrayList<>();
    private final List<ProgramTypeComposite> compositesToMerge = new ArrayList<>();

    public ProgramTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new ProgramTypeTreeToComposite(mappingContext);
        this.enricher = new ProgramTypeCompositeEnricher(mappingContext);
        this.merger = new ProgramTypeCompositeMerger();
    }

    public void addTree(ProgramTypeTree tree) {
        DataRef dataRef = tree.getDataRef();
        Options.Option<ProgramTypeComposite> existingInstance =
                ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).findProgramType(dataRef);
        if (existingInstance.isDefined()) {
            treesToMerge.add(tree);
            compositesToMerge.add(existingInstance.getValue());
        } else {
            trees.add(tree);
            // The composite is created here and only filled in loadAll, so every new composite
            // exists before any tree is mapped.
            ProgramTypeComposite composite = treeToComposite.registerTree(tree);
            composites.add(composite);
        }
    }

    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            ProgramTypeTree tree = trees.get(i);
            ProgramTypeComposite composite = composites.get(i);
            // mapTree fills the composite created in addTree rather than a new one, so the
            // instance obtained from registerTree is the one that is populated.
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }

        for (int i = 0; i < treesToMerge.size(); i++) {
            ProgramTypeTree tree = treesToMerge.get(i);
            ProgramTypeComposite originalComposite = compositesToMerge.get(i);
            // convertTree builds a fresh composite used only as merge input. For example, if the
            // queued tree has name App and an empty sourceDirectory, the existing composite keeps
            // its own sourceDirectory.
            ProgramTypeComposite composite = treeToComposite.convertTree(tree);
            ProgramTypeComposite mergedComposite = merger.merge(originalComposite, composite);
            // Merged composites are not registered in dataRegistry again; they are only added back
            // to the mapping context under their data ref, which may have changed if the merge
            // updated name or component.
            enricher.enrich(mergedComposite);
            ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addProgramType(mergedComposite.getDataRef(), mergedComposite);
        }
    }
}
