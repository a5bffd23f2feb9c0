/*
 * Loads feature trees in two passes. addTree stores each tree together with the empty composite
 * that treeToComposite.registerTree returns for it. loadAll later maps, enriches and registers
 * every stored pair into the data registry. Only trees added before loadAll is called are
 * processed.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FeatureDataResourceLoader implements CompositeDataResourceLoader<FeatureTree> {

  private final CompositeMappingContext mappingContext;
  private final FeatureTreeToComposite  treeToComposite;
  private final FeatureCompositeEnricher enricher;
  /**
   * trees and composites are parallel lists: the composite at index i was registered for the tree
   * at index i, and loadAll depends on that pairing to map each tree onto its own composite.
   */
  private final List<FeatureTree> trees = new ArrayList<>();
  private final List<FeatureComposite> composites = new ArrayList<>();

  public FeatureDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new FeatureTreeToComposite(mappingContext);
    this.enricher = new FeatureCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(FeatureTree tree) {
    trees.add(tree);
    FeatureComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for(int i = 0; i < trees.size(); i++)  {
      FeatureTree tree = trees.get(i);
      FeatureComposite composite = composites.get(i);

      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);

      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
