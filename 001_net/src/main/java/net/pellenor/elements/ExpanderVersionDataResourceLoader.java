package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * For these specific resources, stages expander versions for subsequent processing.
 */
public class ExpanderVersionDataResourceLoader implements CompositeDataResourceLoader<ExpanderVersionTree> {
  @SuppressWarnings("unused")
  private final CompositeMappingContext mappingContext;
  private final ExpanderVersionTreeToComposite treeToComposite;
  private final ExpanderVersionCompositeEnricher enricher;
  /**
   * Both lists stay index-aligned: entry i of composites was registered from entry i of trees.
   */
  private final List<ExpanderVersionTree> trees = new ArrayList<>();
  private final List<ExpanderVersionComposite> composites = new ArrayList<>();

  public ExpanderVersionDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new ExpanderVersionTreeToComposite(mappingContext);
    this.enricher = new ExpanderVersionCompositeEnricher(mappingContext);
  }

  @Override
  /**
   * Stages the tree and its corresponding composite for loading after all staged resources have been created.
   */
  public void addTree(ExpanderVersionTree tree) {
    // Registering now, before any mapping, means every staged composite is already known to the
    // mapping context when loadAll maps them.
    trees.add(tree);
    ExpanderVersionComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  /**
   * Maps and enriches the buffered trees and composites.
   */
  public void loadAll(DataRegistryComposite dataRegistry) {
    // For each entry, mapping runs before enrichment, and registration with the data registry
    // comes last.
    for (int i = 0; i < trees.size(); i++) {
      ExpanderVersionTree tree = trees.get(i);
      ExpanderVersionComposite composite = composites.get(i);

      this.treeToComposite.mapTree(tree, composite);
      this.enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
