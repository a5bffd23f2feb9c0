/*
 * Loads in two phases. addTree creates and registers an empty composite for each tree at once, and
 * loadAll later fills in each composite, enriches it and registers both objects. The lists pair
 * each tree with its composite by index.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 Collects ExpansionTargetElementTree objects, registers their composites in the mapping context and adds both to the data registry.
 */
public class ExpansionTargetElementDataResourceLoader implements CompositeDataResourceLoader<ExpansionTargetElementTree> {

  private final CompositeMappingContext mappingContext;
  private final ExpansionTargetElementTreeToComposite treeToComposite;
  private final ExpansionTargetElementCompositeEnricher enricher;

  /**
   * addTree is the only method that appends to either list, and it appends to both, so index i in
   * trees and composites always refers to the same element.
   */
  private final List<ExpansionTargetElementTree> trees = new ArrayList<>();
  private final List<ExpansionTargetElementComposite> composites = new ArrayList<>();


  public ExpansionTargetElementDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new ExpansionTargetElementTreeToComposite(mappingContext);
    this.enricher = new ExpansionTargetElementCompositeEnricher(mappingContext);
  }

  public void addTree(ExpansionTargetElementTree expansionTargetElement) {
    trees.add(expansionTargetElement);

    // The composite is registered under the tree's DataRef while it is still empty. Its fields are
    // filled in only later, by mapTree in loadAll.
    ExpansionTargetElementComposite composite = treeToComposite.registerTree(expansionTargetElement);
    composites.add(composite);
  }

  public void loadAll(DataRegistryComposite dataRegistry) {
    // The lists are never cleared, so a second loadAll call maps, enriches and registers every
    // element again.
    for(int i=0; i < trees.size(); ++i) {
      ExpansionTargetElementTree tree = trees.get(i);
      ExpansionTargetElementComposite composite =  composites.get(i);
      // mapTree throws a RuntimeException if the goal reference cannot be found. That ends the
      // loop, leaving earlier elements already registered in the data registry.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
