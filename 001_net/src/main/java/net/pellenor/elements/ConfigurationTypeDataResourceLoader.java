/*
 * Loads configuration type trees in two phases. addTree looks up the tree's component-and-name
 * reference in the SolraTia mapping context. A new type gets its composite from
 * treeToComposite.registerTree at once, and the tree and composite are queued together. A known
 * type is queued with the existing composite for merging. loadAll then maps, enriches and
 * registers each new pair, and merges each duplicate into its existing composite. The queues are
 * never cleared, so a second loadAll call processes everything again.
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

public class ConfigurationTypeDataResourceLoader implements CompositeDataResourceLoader<ConfigurationTypeTree> {

    private final CompositeMappingContext mappingContext;
    private final ConfigurationTypeTreeToComposite treeToComposite;
    private final ConfigurationTypeCompositeEnricher enricher;
    /**
     * These lists run in parallel by index with composites, and treesToMerge with
     * compositesToMerge; addTree always appends to a pair together so the indices stay aligned.
     */
    private final List<ConfigurationTypeTree> trees;
    private final List<ConfigurationTypeComposite> composites;
    private final ConfigurationTypeCompositeMerger merger;
    private final List<ConfigurationTypeTree> treesToMerge;
    private final List<ConfigurationTypeComposite> compositesToMerge;

    public ConfigurationTypeDataResourceLoader(CompositeMappingContext mappingContext) {
        trees = new ArrayList<>();
        treesToMerge = new ArrayList<>();
        composites = new ArrayList<>();
        compositesToMerge = new ArrayList<>();
        this.mappingContext = mappingContext;
        treeToComposite = new ConfigurationTypeTreeToComposite(mappingContext);
        enricher = new ConfigurationTypeCompositeEnricher(mappingContext);
        merger = new ConfigurationTypeCompositeMerger();
    }

    @Override
    public void addTree(ConfigurationTypeTree tree) {
        DataRef dataRef = tree.getDataRef();
        Options.Option<ConfigurationTypeComposite> existingInstance = mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .findConfigurationType(dataRef);
        // A tree whose key is already known goes to the merge queue, so it never produces a second
        // composite.
        if (existingInstance.isDefined()) {
            treesToMerge.add(tree);
            compositesToMerge.add(existingInstance.getValue());
        } else{
            trees.add(tree);
            // The composite returned here is the one loadAll later hands to mapTree together with
            // this tree.
            ConfigurationTypeComposite composite = treeToComposite.registerTree(tree);
            composites.add(composite);
        }
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            ConfigurationTypeTree tree = trees.get(i);
            ConfigurationTypeComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);

            // New trees and composites are registered in the data registry; merged ones are
            // handled only through the mapping context below.
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
        for (int i = 0; i < treesToMerge.size(); i++) {
            ConfigurationTypeTree tree = treesToMerge.get(i);
            ConfigurationTypeComposite originalComposite = compositesToMerge.get(i);
            // The converted composite serves only as a source of non-empty values; for example, a
            // duplicate tree with an empty config directory leaves the existing directory in
            // place.
            ConfigurationTypeComposite composite = treeToComposite.convertTree(tree);
            ConfigurationTypeComposite mergedComposite = merger.merge(originalComposite, composite);
            enricher.enrich(mergedComposite);

            mappingContext
                    .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                    .addConfigurationType(mergedComposite.getDataRef(), mergedComposite);
        }
    }
}
