/*
 * Collects LayerType trees during loading and turns them into registered composites in two phases.
 * addTree looks up each tree's data reference in the elements mapping context. A new key is
 * registered at once and queued for full mapping, so a later tree with the same key finds it. A
 * known key is queued together with its existing composite for merging. loadAll then maps,
 * enriches and registers the new composites and their trees in the data registry. After that it
 * merges each queued duplicate into its original.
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

/*
 * A Resource loader performs an initial load of the data to its in-memory representation.
 *
 * Trees whose key is already registered are merged into the existing composite; the others are registered
 * first and mapped when everything is loaded.
 */
public class LayerTypeDataResourceLoader implements CompositeDataResourceLoader<LayerTypeTree> {
	private final CompositeMappingContext mappingContext;
	private final LayerTypeTreeToComposite treeToComposite;
	private final LayerTypeCompositeEnricher enricher;
	
	/**
	 * trees and composites are parallel lists: index i of one belongs to index i of the other. The
	 * same pairing holds for treesToMerge and compositesToMerge.
	 */
	private final List<LayerTypeTree> trees = new ArrayList<>();
	private final List<LayerTypeComposite> composites = new ArrayList<>();
	private final LayerTypeCompositeMerger merger;
	private final List<LayerTypeTree> treesToMerge = new ArrayList<>();
	private final List<LayerTypeComposite> compositesToMerge = new ArrayList<>();

	public LayerTypeDataResourceLoader(CompositeMappingContext mappingContext) {
		this.mappingContext = mappingContext;
		this.treeToComposite = new LayerTypeTreeToComposite(this.mappingContext);
		this.enricher = new LayerTypeCompositeEnricher(this.mappingContext);
		this.merger = new LayerTypeCompositeMerger();
	}
	
    @Override
	public void addTree(LayerTypeTree tree) {

        // check if object with same key is already registered
        DataRef dataRef = tree.getDataRef();
        Options.Option<LayerTypeComposite> existingInstance = ((ElementsTreeToCompositeMappingContext)mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class))
				.findLayerType(dataRef);

        if (existingInstance.isDefined()) {
            treesToMerge.add(tree);
            compositesToMerge.add(existingInstance.getValue());
        } else {
            trees.add(tree);
            LayerTypeComposite composite = treeToComposite.registerTree(tree);
            composites.add(composite);
        }
    }

	@Override
	public void loadAll(DataRegistryComposite dataRegistry) {
		for (int i = 0; i < trees.size(); i++) {
            LayerTypeTree tree = trees.get(i);
            LayerTypeComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }

        // Merging runs after the first loop, so originals created by this loader are already
        // mapped and enriched. The merged result is registered again in the mapping context under
        // its data reference. It is not added to the data registry again.
        for (int i = 0; i < treesToMerge.size(); i++) {
			LayerTypeTree tree = treesToMerge.get(i);
            LayerTypeComposite originalComposite = compositesToMerge.get(i);
            LayerTypeComposite composite = treeToComposite.convertTree(tree);
            LayerTypeComposite mergedComposite = merger.merge(originalComposite, composite);
            enricher.enrich(mergedComposite);
			((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addLayerType(mergedComposite.getDataRef(), mergedComposite);
        }
	}

}
