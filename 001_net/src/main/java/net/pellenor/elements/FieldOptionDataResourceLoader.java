/*
 * Loads field option trees in two passes. addTree stores each tree and at once registers an empty
 * composite for it in the mapping context. loadAll later fills in each composite, enriches it and
 * records both tree and composite in the data registry. The trees and composites lists run in
 * parallel, so index i of one always belongs with index i of the other.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class FieldOptionDataResourceLoader implements CompositeDataResourceLoader<FieldOptionTree> {
  private final CompositeMappingContext mappingContext;
  private final FieldOptionTreeToComposite treeToComposite;
  private final FieldOptionCompositeEnricher enricher;
  private final List<FieldOptionTree> trees = new ArrayList<>();
  private final List<FieldOptionComposite> composites = new ArrayList<>();

  public FieldOptionDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    this.treeToComposite = new FieldOptionTreeToComposite(mappingContext);
    this.enricher = new FieldOptionCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(FieldOptionTree tree) {
    this.trees.add(tree);
    // Registering now means every added tree already has a composite in the mapping context before
    // loadAll resolves any references.
    FieldOptionComposite composite = treeToComposite.registerTree(tree);
    this.composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < trees.size(); i++) {
      FieldOptionTree tree = trees.get(i);
      FieldOptionComposite composite = composites.get(i);
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
