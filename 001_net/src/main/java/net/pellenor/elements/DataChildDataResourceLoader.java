/*
 * Builds DataChildComposite objects from DataChildTree objects in two phases. addTree creates an
 * empty composite for each tree and records it in the shared mapping context. loadAll later fills
 * each composite from its tree, enriches it, and registers both tree and composite with the data
 * registry. All addTree calls should come before loadAll, which only processes trees added so far.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class DataChildDataResourceLoader implements CompositeDataResourceLoader<DataChildTree> {

  private final CompositeMappingContext mappingContext;
  private final DataChildTreeToComposite treeToComposite;
  private final DataChildCompositeEnricher enricher;

  /**
   * Runs parallel to composites: index i in both lists pairs a tree with the composite made for
   * it, so the two lists must only ever grow together.
   */
  private final List<DataChildTree> trees = new ArrayList<>();
  private final List<DataChildComposite> composites = new ArrayList<>();

  public DataChildDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new DataChildTreeToComposite(mappingContext);
    this.enricher = new DataChildCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(DataChildTree tree) {
    trees.add(tree);

    // Registration happens here rather than in loadAll, so every added composite is already in the
    // mapping context when mapping starts.
    DataChildComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < trees.size(); i++) {
      DataChildTree tree = trees.get(i);
      DataChildComposite composite = composites.get(i);

      // Mapping runs before enrichment, so the enricher sees the copied fields and the resolved
      // data element.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);

      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
