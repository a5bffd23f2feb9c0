/*
 * Loads technology stack trees in two passes. addTree keeps each tree and immediately registers an
 * empty composite for it, so every stack is in the mapping context before any of them is mapped.
 * loadAll then walks both lists by index. For each pair it maps and enriches the composite, then
 * registers the tree and the composite in the data registry.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class TechnologyStackDataResourceLoader implements CompositeDataResourceLoader<TechnologyStackTree> {

  private final CompositeMappingContext mappingContext;
  private final TechnologyStackTreeToComposite treeToComposite;
  private final TechnologyStackCompositeEnricher enricher;
  private final List<TechnologyStackTree> trees = new ArrayList<>();
  private final List<TechnologyStackComposite> composites = new ArrayList<>();

  public TechnologyStackDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new TechnologyStackTreeToComposite(mappingContext);
    this.enricher = new TechnologyStackCompositeEnricher(mappingContext);
  }
  
  @Override
  public void addTree(TechnologyStackTree tree) {
    trees.add(tree);
    TechnologyStackComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }
  
  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    // The two lists grow together in addTree, so index i pairs each tree with the composite
    // registered for it.
    for(int i = 0; i < trees.size(); i++) {
      TechnologyStackTree tree = trees.get(i);
      TechnologyStackComposite composite = composites.get(i);
      
      // map the registered composite
      treeToComposite.mapTree(tree, composite);
      
      // enrich once all trees have been registered
      enricher.enrich(composite);
      
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
