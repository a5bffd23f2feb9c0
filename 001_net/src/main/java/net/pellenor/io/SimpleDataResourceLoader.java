/*
 * Loads trees in two phases. addTree registers each tree with the converter at once and keeps the
 * composite it returns. loadAll then maps each tree into its composite, enriches the composite and
 * registers both in the data registry. Because every addTree call comes before loadAll, all trees
 * are registered before any is mapped.
 */
package net.pellenor.io;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;

public class SimpleDataResourceLoader<
  TREE extends TreeProjection,
  COMPOSITE extends CompositeProjection>
  implements CompositeDataResourceLoader<TREE> {

  private final TreeToComposite<TREE, COMPOSITE> treeToComposite;
  private final CompositeEnricher<COMPOSITE> enricher;
  /**
   * These two lists run in parallel: index i pairs a tree with the composite registered for it.
   */
  private final List<TREE> trees = new ArrayList<>();
  private final List<COMPOSITE> composites = new ArrayList<>();

  public SimpleDataResourceLoader(TreeToComposite<TREE, COMPOSITE> treeToComposite, CompositeEnricher<COMPOSITE> enricher) {
    this.treeToComposite = treeToComposite;
    this.enricher = enricher;
  }

  @Override
  public void addTree(TREE tree) {
    trees.add(tree);
    COMPOSITE composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    // The lists are never cleared, so a second loadAll maps and registers every tree again.
    for (int i = 0; i < trees.size(); i++) {
      TREE tree = trees.get(i);
      COMPOSITE composite = composites.get(i);
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
