/*
 * Loads data element connectors in two phases. addTree immediately registers a composite for each
 * tree, carrying only what registerTree sets, and keeps tree and composite at matching list
 * positions. loadAll then maps each tree's full content into its composite, enriches the composite
 * and registers both with the data registry. Calling loadAll only after every addTree call ensures
 * that all registrations are done before any full mapping starts.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataElementConnectorDataResourceLoader implements CompositeDataResourceLoader<DataElementConnectorTree> {
    private final CompositeMappingContext mappingContext;
    private final DataElementConnectorTreeToComposite treeToComposite;
    private final DataElementConnectorCompositeEnricher enricher;

    private final List<DataElementConnectorTree> trees = new ArrayList<>();
    private final List<DataElementConnectorComposite> composites = new ArrayList<>();

    public DataElementConnectorDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        treeToComposite = new DataElementConnectorTreeToComposite(mappingContext);
        enricher = new DataElementConnectorCompositeEnricher(mappingContext);
    }

    @Override
    public void addTree(DataElementConnectorTree tree) {
        trees.add(tree);
        DataElementConnectorComposite composite = treeToComposite.registerTree(tree);
        // The composite at index i belongs to the tree at index i; loadAll relies on this pairing.
        composites.add(composite);
    }

    @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
        for(int i = 0; i < trees.size(); i++){
            DataElementConnectorTree tree = trees.get(i);
            DataElementConnectorComposite composite = composites.get(i);
            treeToComposite.mapTree(tree, composite);
            enricher.enrich(composite);
            dataRegistry.register(tree);
            dataRegistry.register(composite);
        }
    }
}
