/*
 * Collects settings trees and, when loading, maps each tree into a composite, enriches that
 * composite and registers both in a data registry. addTree pairs every tree with a composite at
 * once through registerTree. Filling in the composite's fields waits until loadAll, so every added
 * tree has its composite before any mapping starts.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ApplicationExpansionSettingsDataResourceLoader implements CompositeDataResourceLoader<ApplicationExpansionSettingsTree> {
  private final CompositeMappingContext mappingContext;
  private final ApplicationExpansionSettingsTreeToComposite treeToComposite;
  private final ApplicationExpansionSettingsCompositeEnricher enricher;
  /**
   * Kept parallel with composites: the tree at index i belongs to the composite at index i, and
   * loadAll relies on that pairing.
   */
  private final List<ApplicationExpansionSettingsTree> trees = new ArrayList<>();
  private final List<ApplicationExpansionSettingsComposite> composites = new ArrayList<>();

  public ApplicationExpansionSettingsDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new ApplicationExpansionSettingsTreeToComposite(mappingContext);
    this.enricher = new ApplicationExpansionSettingsCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(ApplicationExpansionSettingsTree tree) {
    trees.add(tree);
    ApplicationExpansionSettingsComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < trees.size(); i++) {
      ApplicationExpansionSettingsTree tree = trees.get(i);
      ApplicationExpansionSettingsComposite composite = composites.get(i);
      treeToComposite.mapTree(tree, composite);
      // Each composite is mapped before it is enriched, and the tree and the composite are
      // registered only after both steps.
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
