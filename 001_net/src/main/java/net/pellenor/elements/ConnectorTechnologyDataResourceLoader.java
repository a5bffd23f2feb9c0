/*
 * Collects connector technology trees, creating and registering an empty composite for each as it
 * arrives, then fills, enriches and stores every pair in a data registry in one later pass. All
 * addTree calls must come before loadAll, so that every composite is registered in the mapping
 * context before any mapping or enrichment reads that context.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ConnectorTechnologyDataResourceLoader implements CompositeDataResourceLoader<ConnectorTechnologyTree>
 {

  private final CompositeMappingContext mappingContext;
  private final ConnectorTechnologyTreeToComposite treeToComposite;
  private final ConnectorTechnologyCompositeEnricher enricher;

  /**
   * addTree appends to both lists together, so index i in each list refers to the same element.
   */
  private final List<ConnectorTechnologyTree> trees = new ArrayList<>();
  private final List<ConnectorTechnologyComposite> composites = new ArrayList<>();


  public ConnectorTechnologyDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new ConnectorTechnologyTreeToComposite(mappingContext);
    this.enricher = new ConnectorTechnologyCompositeEnricher(mappingContext);
  }


  @Override
  public void addTree(ConnectorTechnologyTree tree) {
    trees.add(tree);
    ConnectorTechnologyComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }


  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {

    // trees and composites are kept at matching indices
    for (int i = 0; i < trees.size(); i++) {
      ConnectorTechnologyTree tree = trees.get(i);
      ConnectorTechnologyComposite composite = composites.get(i);

      // Values are mapped into the composite before the enricher runs on it, and only then is the
      // pair registered.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);

      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }

  }
}
