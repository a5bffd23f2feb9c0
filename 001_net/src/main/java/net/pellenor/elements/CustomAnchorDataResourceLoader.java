/*
 * Loads custom anchor trees in two phases. addTree registers an empty composite in the shared
 * mapping context right away. loadAll later maps each tree's fields into its composite, enriches
 * it and registers both in the data registry. Deferring the mapping lets every addTree
 * registration happen before any lookup runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class CustomAnchorDataResourceLoader
    implements CompositeDataResourceLoader<CustomAnchorTree> {

  private final CompositeMappingContext mappingContext;
  private final CustomAnchorTreeToComposite treeToComposite;
  private final CustomAnchorCompositeEnricher enricher;
  /**
   * trees and composites are parallel lists: index i in one matches index i in the other, because
   * addTree always appends to both together.
   */
  private final List<CustomAnchorTree> trees = new ArrayList<>();
  private final List<CustomAnchorComposite> composites = new ArrayList<>();

  public CustomAnchorDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new CustomAnchorTreeToComposite(
        mappingContext);
    this.enricher = new CustomAnchorCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(CustomAnchorTree tree) {
    trees.add(tree);
    // Only registers the composite; its fields stay empty until loadAll calls mapTree.
    CustomAnchorComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < trees.size(); i++) {
      CustomAnchorTree tree = trees.get(i);
      CustomAnchorComposite composite = composites.get(i);
      // mapTree resolves the expander through the mapping context and throws if that expander is
      // not registered there.
      treeToComposite.mapTree(tree, composite);

      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
