/*
 * Loads AdditionalExpansionStep trees in two phases. addTree stores each tree and immediately
 * registers an empty composite under the tree's DataRef, so references between elements can
 * resolve before any values are mapped. loadAll then walks the trees and composites together by
 * index, maps the values, enriches each composite and registers both objects in the data registry.
 * The two lists grow in step, so index i pairs each tree with its own composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

@SuppressWarnings({"CanBeFinal", "Convert2Diamond"})
public class AdditionalExpansionStepDataResourceLoader implements CompositeDataResourceLoader<AdditionalExpansionStepTree> {

    private final CompositeMappingContext mappingContext;
    private final AdditionalExpansionStepCompositeEnricher enricher;
    private final AdditionalExpansionStepTreeToComposite treeToComposite;

    private final List<AdditionalExpansionStepTree> trees = new ArrayList<>();
    private final List<AdditionalExpansionStepComposite> composites = new ArrayList<>();

    public AdditionalExpansionStepDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new AdditionalExpansionStepTreeToComposite(mappingContext);
        enricher = new AdditionalExpansionStepCompositeEnricher(mappingContext);
    }

    /**
     * Adds the given tree to the list of elements to be loaded.
     * It also registers the given tree as a composite for reference resolution.
     *
     * @param tree the tree to add
     */
    @Override
    public void addTree(AdditionalExpansionStepTree tree) {
        trees.add(tree);
        AdditionalExpansionStepComposite composite = treeToComposite.registerTree(tree);
        composites.add(composite);
    }

    // Runs after every addTree call, because mapTree looks up the ExpansionResource through the
    // mapping context and throws a RuntimeException when that resource is not registered.
    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for (int i = 0; i < trees.size(); i++) {
            AdditionalExpansionStepTree tree = trees.get(i);
            // The composite is the instance registered in addTree, so references already resolved
            // to it receive the mapped values.
            AdditionalExpansionStepComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }

}
