/*
 * Loads model resources in two passes. addTree converts each tree into an empty composite
 * registered in the mapping context, and loadAll later fills, enriches and registers every pair
 * with the data registry. This puts every composite in the context before any mapping step runs.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Object responsible for loading a ModelResource into the data registry
 */
public class ModelResourceDataResourceLoader implements CompositeDataResourceLoader<ModelResourceTree> {
  private final CompositeMappingContext mappingContext;
  private final ModelResourceTreeToComposite treeToComposite;
  private final ModelResourceCompositeEnricher enricher;
  /**
   * trees and composites are parallel lists: the composite at each index was created from the tree
   * at the same index, and loadAll relies on this pairing.
   */
  private final List<ModelResourceTree> trees;
  private final List<ModelResourceComposite> composites;

  public ModelResourceDataResourceLoader(CompositeMappingContext mappingContext) {
    this.trees = new ArrayList<>();
    this.composites = new ArrayList<>();
    this.mappingContext = mappingContext;
    this.treeToComposite = new ModelResourceTreeToComposite(mappingContext);
    this.enricher = new ModelResourceCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(ModelResourceTree tree) {
    this.trees.add(tree);
    ModelResourceComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int index = 0; index < trees.size(); index ++) {
      ModelResourceTree tree = trees.get(index);
      ModelResourceComposite composite = composites.get(index);

      // Fields are mapped before enrichment, so enrich runs on a composite whose id, name, path
      // and references are already filled.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);

      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
