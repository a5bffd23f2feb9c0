/*
 * Loads anchors in two phases kept in parallel lists. addTree creates the composite for each tree
 * right away. loadAll then maps values onto each composite, enriches it and registers the tree and
 * the composite with the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Data resource loader for Anchor.
 *
 * Trees are registered as composites when added; loadAll then maps each
 * tree onto its composite, enriches it and registers both
 * (tree -> composite -> enrichment -> registration).
 */
public class AnchorDataResourceLoader implements CompositeDataResourceLoader<AnchorTree> {
  private final CompositeMappingContext mappingContext;
  private final AnchorTreeToComposite treeToComposite;
  private final AnchorCompositeEnricher enricher;
  private final List<AnchorTree> trees = new ArrayList<>();
  /**
   * The composite at index i belongs to the tree at index i. Only addTree appends to these lists,
   * and it always adds to both, which keeps them aligned.
   */
  private final List<AnchorComposite> composites = new ArrayList<>();

  public AnchorDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new AnchorTreeToComposite(mappingContext);
    this.enricher = new AnchorCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(AnchorTree tree) {
    trees.add(tree);
    // The composite returned here is the one that loadAll later fills through mapTree. As a
    // result, every composite exists before any mapping runs.
    AnchorComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    // The lists are never cleared, so a second call maps and registers every pair again.
    for (int i = 0; i < trees.size(); i++) {
      AnchorTree tree = trees.get(i);
      AnchorComposite composite = composites.get(i);
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      // Within each pair the tree is registered before the composite.
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
