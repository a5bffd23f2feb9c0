/*
 * Loads NsfInstallation trees into a registry in two passes. addTree at once turns each tree into
 * an empty composite registered in the mapping context. loadAll later maps fields, enriches each
 * composite and registers each tree with its composite. Adding every tree before loadAll means
 * each composite is in the mapping context before any tree is mapped.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class NsfInstallationDataResourceLoader implements CompositeDataResourceLoader<NsfInstallationTree> {
  private final CompositeMappingContext mappingContext;
  private final NsfInstallationTreeToComposite treeToComposite;
  private final NsfInstallationCompositeEnricher enricher;

  /**
   * These are parallel lists: index i of composites is the composite registered for index i of
   * trees, and loadAll relies on that pairing.
   */
  private final List<NsfInstallationTree> trees = new ArrayList<>();
  private final List<NsfInstallationComposite> composites = new ArrayList<>();

  public NsfInstallationDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new NsfInstallationTreeToComposite(mappingContext);
    this.enricher = new NsfInstallationCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(NsfInstallationTree tree) {
    this.trees.add(tree);
    NsfInstallationComposite composite = this.treeToComposite.registerTree(tree);
    this.composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < this.trees.size(); i++) {
      NsfInstallationTree tree = this.trees.get(i);
      NsfInstallationComposite composite = this.composites.get(i);

      this.treeToComposite.mapTree(tree, composite);
      this.enricher.enrich(composite);

      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
