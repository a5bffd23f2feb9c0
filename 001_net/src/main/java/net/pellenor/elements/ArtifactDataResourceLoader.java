package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Loads artifacts in two phases.  Phase one creates all of the composites and registers
 * them.  Phase two maps the trees again and enriches the composites.
 */
public class ArtifactDataResourceLoader implements CompositeDataResourceLoader<ArtifactTree> {
  private final CompositeMappingContext mappingContext;
  private final ArtifactTreeToComposite treeToComposite;
  private final ArtifactCompositeEnricher enricher;
  /**
   * trees and composites are parallel lists: index i of each belongs together, and addTree is the
   * only place either grows.
   */
  private final List<ArtifactTree> trees = new ArrayList<ArtifactTree>();
  private final List<ArtifactComposite> composites = new ArrayList<ArtifactComposite>();

  public ArtifactDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    treeToComposite = new ArtifactTreeToComposite(mappingContext);
    enricher = new ArtifactCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(ArtifactTree tree) {
    trees.add(tree);
    // Registration happens now so that, by loadAll, every artifact added before it can be
    // resolved.
    ArtifactComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(final DataRegistryComposite dataRegistry) {
    // Must run after all addTree calls; the lists are never cleared, so a second call maps and
    // registers every artifact again.
    for (int i = 0; i < trees.size(); i++) {
      ArtifactTree tree = trees.get(i);
      ArtifactComposite composite = composites.get(i);
      // Run mapping again, now that all of the composites are registered.
      treeToComposite.mapTree(tree, composite);

      // Then enrich the composites
      enricher.enrich(composite);

      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }

  }
}
