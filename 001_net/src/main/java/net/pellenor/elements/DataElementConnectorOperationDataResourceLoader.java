/*
 * Loads DataElementConnectorOperation trees into composites in two passes. addTree keeps the tree
 * and at once registers an empty composite for it in the mapping context. loadAll then fills each
 * composite from its tree, enriches it, and registers both tree and composite with the data
 * registry. For that reason addTree must be called for every tree before loadAll runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataElementConnectorOperationDataResourceLoader implements CompositeDataResourceLoader<DataElementConnectorOperationTree> {
    private final CompositeMappingContext mappingContext;
  private final DataElementConnectorOperationTreeToComposite treeToComposite;
  private final DataElementConnectorOperationCompositeEnricher enricher;
  /**
   * trees and composites are parallel lists: addTree appends to both, so index i in one list
   * belongs to index i in the other.
   */
  private final List<DataElementConnectorOperationTree> trees = new ArrayList<>();
  private final List<DataElementConnectorOperationComposite> composites = new ArrayList<>();


    public DataElementConnectorOperationDataResourceLoader(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
        this.treeToComposite = new DataElementConnectorOperationTreeToComposite(mappingContext);
        this.enricher = new DataElementConnectorOperationCompositeEnricher(mappingContext);
    }


    @Override
    public void addTree(DataElementConnectorOperationTree tree) {
    trees.add(tree);
    DataElementConnectorOperationComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
    }


  @Override
    public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < trees.size(); i++) {
      DataElementConnectorOperationTree tree = trees.get(i);
      DataElementConnectorOperationComposite composite = composites.get(i);
      // Mapping waits until now so that references resolved in mapTree can find composites
      // registered by earlier addTree calls.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
            
            dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
