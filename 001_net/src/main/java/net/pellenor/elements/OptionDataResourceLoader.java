/*
 * Loads option trees in two phases. Each addTree call immediately creates and registers an empty
 * composite for its tree. loadAll later maps, enriches and registers every pair in the order the
 * trees were added. Because of this split, every option composite is already present in the
 * mapping context before any mapping runs.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class OptionDataResourceLoader implements CompositeDataResourceLoader<OptionTree> {
  private final CompositeMappingContext mappingContext;

  private final OptionTreeToComposite treeToComposite;
  private final OptionCompositeEnricher enricher;

  /**
   * These two lists are parallel: index i of trees and index i of composites always belong
   * together, since addTree appends to both in one call.
   */
  private final List<OptionTree> trees = new ArrayList<>();
  private final List<OptionComposite> composites = new ArrayList<>();

  public OptionDataResourceLoader(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    treeToComposite = new OptionTreeToComposite(mappingContext);
    enricher = new OptionCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(final OptionTree tree) {
    trees.add(tree);
    // Registration only creates and records the empty composite; its values are filled in during
    // loadAll.
    final OptionComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(final DataRegistryComposite dataRegistry) {
    ModelExecutionStack.getStack().startTrace("OptionDataResourceLoader.loadAll");

    for (int i = 0; i < trees.size(); i++) {
      final OptionTree tree = trees.get(i);
      final OptionComposite composite = composites.get(i);
      ModelExecutionStack.getStack()
          .startTrace("OptionDataResourceLoader.loadTree")
          .with("tree", tree);

      // Mapping runs first so the enricher receives a composite whose fields have already been
      // copied from the tree.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);

      // Both the tree and its composite go into the data registry, one pair per added tree.
      dataRegistry.register(tree);
      dataRegistry.register(composite);

      ModelExecutionStack.getStack().stopTrace("OptionDataResourceLoader.loadTree");
    }

    ModelExecutionStack.getStack().stopTrace("OptionDataResourceLoader.loadAll");
  }
}
