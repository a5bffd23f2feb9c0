package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Handles mapping trees into composites with DataRegistry object management.
 */
public class DataFlowTaskDataResourceLoader implements CompositeDataResourceLoader<DataFlowTaskTree> {

  private final CompositeMappingContext mappingContext;
  private final DataFlowTaskTreeToComposite treeToComposite;
  private final DataFlowTaskCompositeEnricher enricher;

  /**
   * trees and composites are parallel lists: entry i of one belongs to entry i of the other.
   * addTree is the only place that appends, which keeps them aligned.
   */
  private final List<DataFlowTaskTree> trees = new ArrayList<>();
  private final List<DataFlowTaskComposite> composites = new ArrayList<>();

  public DataFlowTaskDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    treeToComposite = new DataFlowTaskTreeToComposite(mappingContext);
    enricher = new DataFlowTaskCompositeEnricher(mappingContext);
  }

  /**
   * Adds the tree to the data resource loader and registers it.  The composite objects have to be registered objects in order to allow
   * circular linking between them.
   *
   * @param tree A tree object to load later
   */
  @Override
  public void addTree(DataFlowTaskTree tree) {
    trees.add(tree);
    // The composite is registered before any fields are mapped, so trees added later can resolve
    // references to it during loadAll.
    DataFlowTaskComposite dataFlowTask = treeToComposite.registerTree(tree);
    composites.add(dataFlowTask);
  }

  /**
   * Completes loading of all the data objects into the mapping context and into the data registry.
   */
  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    // This is the second phase, so every tree must be added before loadAll runs. mapTree throws on
    // references the context cannot find. For each item the order is map, enrich, then register
    // the tree and the composite.
    for(int i = 0; i < trees.size(); i++) {
      DataFlowTaskTree tree = trees.get(i);
      DataFlowTaskComposite composite = composites.get(i);
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
