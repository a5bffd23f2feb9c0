/*
 * Loads feature segment trees in two passes. addTree keeps each tree and immediately registers an
 * empty composite for it in the mapping context. loadAll then maps, enriches and registers every
 * stored pair into the data registry.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FeatureSegmentDataResourceLoader implements CompositeDataResourceLoader<FeatureSegmentTree> {

  private final CompositeMappingContext mappingContext;
  private final FeatureSegmentTreeToComposite  treeToComposite;
  private final FeatureSegmentCompositeEnricher enricher;
  /**
   * Parallel lists: index i of composites is the composite registered for index i of trees, and
   * both grow only together in addTree.
   */
  private final List<FeatureSegmentTree> trees = new ArrayList<>();
  private final List<FeatureSegmentComposite> composites = new ArrayList<>();

  public FeatureSegmentDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new FeatureSegmentTreeToComposite(mappingContext);
    this.enricher = new FeatureSegmentCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(FeatureSegmentTree tree) {
    trees.add(tree);
    FeatureSegmentComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for(int i = 0; i < trees.size(); i++)  {
      FeatureSegmentTree tree = trees.get(i);
      FeatureSegmentComposite composite = composites.get(i);

      // Mapping runs only here, after every added tree's composite has been registered. It throws
      // if a defined expander feature, anchor or artifact ref is not found in the mapping context,
      // which stops the loop at that tree.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);

      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
