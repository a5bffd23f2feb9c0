/*
 * Loads field option type trees in two passes. addTree stores each tree and registers an empty
 * composite for it right away. loadAll then copies each tree's values into its composite, enriches
 * it and registers both in the data registry.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FieldOptionTypeDataResourceLoader implements CompositeDataResourceLoader<FieldOptionTypeTree> {
  private final CompositeMappingContext mappingContext;
  private final FieldOptionTypeTreeToComposite treeToComposite;
  private final FieldOptionTypeCompositeEnricher enricher;
  private final List<FieldOptionTypeTree> trees = new ArrayList<>();
  private final List<FieldOptionTypeComposite> composites = new ArrayList<>();

  public FieldOptionTypeDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new FieldOptionTypeTreeToComposite(mappingContext);
    this.enricher = new FieldOptionTypeCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(FieldOptionTypeTree tree) {
    this.trees.add(tree);
    // Early registration makes every added type findable in the mapping context before loadAll
    // runs.
    FieldOptionTypeComposite composite = treeToComposite.registerTree(tree);
    this.composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    // Index i of trees always pairs with index i of composites, since addTree appends to both
    // together.
    for (int i = 0; i < trees.size(); i++) {
      FieldOptionTypeTree tree = trees.get(i);
      FieldOptionTypeComposite composite = composites.get(i);
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
