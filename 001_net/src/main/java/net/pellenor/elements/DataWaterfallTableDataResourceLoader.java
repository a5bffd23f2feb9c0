/*
 * Loads DataWaterfallTable trees in two phases. addTree immediately creates and registers an empty
 * composite for each tree in the mapping context. loadAll later maps the fields, enriches each
 * composite, and registers both the tree and the composite with the data registry. Because
 * registration comes first, every composite from this loader is findable by ref before any mapTree
 * call here runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataWaterfallTableDataResourceLoader implements CompositeDataResourceLoader<DataWaterfallTableTree> {

  private final CompositeMappingContext mappingContext;
  private final DataWaterfallTableTreeToComposite treeToComposite;
  private final DataWaterfallTableCompositeEnricher enricher;

  /**
   * trees and composites are parallel lists: index i in one pairs with index i in the other, and
   * loadAll relies on this.
   */
  private final List<DataWaterfallTableTree> trees = new ArrayList<>();
  private final List<DataWaterfallTableComposite> composites = new ArrayList<>();


  public DataWaterfallTableDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    treeToComposite = new DataWaterfallTableTreeToComposite(mappingContext);
    enricher = new DataWaterfallTableCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(DataWaterfallTableTree tree) {
    trees.add(tree);
    DataWaterfallTableComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i=0; i<trees.size(); i++) {
      DataWaterfallTableTree tree = trees.get(i);
      DataWaterfallTableComposite composite = composites.get(i);
      // mapTree throws if a referenced waterfall or data child is not registered in the mapping
      // context, so those composites must be registered before loadAll runs.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);

      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
