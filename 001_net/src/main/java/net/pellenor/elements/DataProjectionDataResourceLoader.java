/*
 * Loads DataProjection trees in two passes. addTree registers each tree at once, creating its
 * empty composite and handing it to the mapping context. loadAll later maps and enriches each
 * composite and registers every tree and composite pair with the data registry. Because of this
 * order, every added projection already has a composite in the context when mapping starts.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataProjectionDataResourceLoader implements CompositeDataResourceLoader<DataProjectionTree> {

private final CompositeMappingContext mappingContext;
private final DataProjectionTreeToComposite treeToComposite;
private final DataProjectionCompositeEnricher enricher;
private final List<DataProjectionTree> trees = new ArrayList<>();
/**
 * Kept parallel to trees: index i of both lists belongs to the same projection, in the order
 * addTree was called.
 */
private final List<DataProjectionComposite> composites = new ArrayList<>();

public DataProjectionDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new DataProjectionTreeToComposite(mappingContext);
    this.enricher = new DataProjectionCompositeEnricher(mappingContext);
}

@Override
public void addTree(DataProjectionTree tree) {
    this.trees.add(tree);
    var composite = treeToComposite.registerTree(tree);
    this.composites.add(composite);
}

@Override
public void loadAll(DataRegistryComposite dataRegistry) {
    for(var i = 0; i < trees.size(); i++) {
        var tree = trees.get(i);
        var composite = composites.get(i);
        treeToComposite.mapTree(tree, composite);
        enricher.enrich(composite);
        dataRegistry.register(tree);
        dataRegistry.register(composite);
    }
}

}
