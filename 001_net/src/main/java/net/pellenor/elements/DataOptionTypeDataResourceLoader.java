/*
 * Loads DataOptionType trees in two phases. addTree only registers an empty composite for each
 * tree in the mapping context. loadAll later fills each composite from its tree, enriches it, and
 * registers both the tree and the composite in the data registry. Because of this order, every
 * added type is in the context before any of them is mapped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataOptionTypeDataResourceLoader
    implements CompositeDataResourceLoader<DataOptionTypeTree> {

  private final CompositeMappingContext mappingContext;
  private final DataOptionTypeTreeToComposite treeToComposite;
  private final DataOptionTypeCompositeEnricher enricher;

  /**
   * These are parallel lists. Index i of trees belongs with index i of composites, because addTree
   * appends to both.
   */
  private final List<DataOptionTypeTree> trees = new ArrayList<>();
  private final List<DataOptionTypeComposite> composites = new ArrayList<>();

  public DataOptionTypeDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new DataOptionTypeTreeToComposite(this.mappingContext);
    this.enricher = new DataOptionTypeCompositeEnricher(this.mappingContext);
  }

  public void addTree(DataOptionTypeTree tree) {
    this.trees.add(tree);
    DataOptionTypeComposite composite = treeToComposite.registerTree(tree);
    this.composites.add(composite);
  }

  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < this.trees.size(); i++) {
      DataOptionTypeTree tree = this.trees.get(i);
      DataOptionTypeComposite composite = this.composites.get(i);
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
