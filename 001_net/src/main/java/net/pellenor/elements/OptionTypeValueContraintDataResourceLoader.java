/*
 * Loads trees of this type in two passes. addTree records each tree and immediately registers an
 * empty stub composite for it in the mapping context. loadAll later fills each stub from its tree,
 * enriches it, and registers both the tree and the composite with the data registry. As a result,
 * every stub already exists in the mapping context before any tree is mapped.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class OptionTypeValueContraintDataResourceLoader implements CompositeDataResourceLoader<OptionTypeValueContraintTree> {

  private final CompositeMappingContext mappingContext;
  private final OptionTypeValueContraintTreeToComposite treeToComposite;
  private final OptionTypeValueContraintCompositeEnricher enricher;
  /**
   * Trees and composites are parallel lists: index i in each belongs to the same tree, and loadAll
   * depends on that pairing.
   */
  private final List<OptionTypeValueContraintTree> trees = new ArrayList<>();
  private final List<OptionTypeValueContraintComposite> composites = new ArrayList<>();

  public OptionTypeValueContraintDataResourceLoader(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new OptionTypeValueContraintTreeToComposite(mappingContext);
    this.enricher = new OptionTypeValueContraintCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(final OptionTypeValueContraintTree tree) {
    trees.add(tree);
    final OptionTypeValueContraintComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(final DataRegistryComposite dataRegistry) {
    ModelExecutionStack.getStack().startTrace("OptionTypeValueContraintDataResourceLoader.loadAll");
    for(int i = 0; i< trees.size(); i++) {
      final OptionTypeValueContraintTree tree = trees.get(i);
      final OptionTypeValueContraintComposite composite = composites.get(i);
      ModelExecutionStack.getStack().startTrace("OptionTypeValueContraintDataResourceLoader.loadTree").with("tree", tree);
      // Mapping must come before enrichment, because the enricher reads the option composites that
      // mapTree sets. The registry therefore receives the composite already filled and enriched.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
      ModelExecutionStack.getStack().stopTrace("OptionTypeValueContraintDataResourceLoader.loadTree");
    }
    ModelExecutionStack.getStack().stopTrace("OptionTypeValueContraintDataResourceLoader.loadAll");
  }
}
