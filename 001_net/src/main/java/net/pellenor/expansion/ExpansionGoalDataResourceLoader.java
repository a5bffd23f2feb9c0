/*
 * Loads ExpansionGoal trees in two passes. addTree keeps each tree and at once registers an empty
 * composite for it, with its child composites, in the mapping context. loadAll later fills each
 * composite from its tree, enriches it, and registers both with the data registry. Trees and
 * composites sit in two lists that share indexes.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

public class ExpansionGoalDataResourceLoader implements CompositeDataResourceLoader<ExpansionGoalTree> {

  private final CompositeMappingContext mappingContext;
  private final ExpansionGoalTreeToComposite treeToComposite;
  private final ExpansionGoalCompositeEnricher enricher;
  private final List<ExpansionGoalTree> trees = new ArrayList<>();
  private final List<ExpansionGoalComposite> composites = new ArrayList<>();

  public ExpansionGoalDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
    treeToComposite = new ExpansionGoalTreeToComposite(mappingContext);
    enricher = new ExpansionGoalCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(ExpansionGoalTree tree) {
    // Both lists grow together only in this method, which keeps the tree at index i paired with
    // its composite at index i for loadAll.
    trees.add(tree);
    ExpansionGoalComposite composite = treeToComposite.registerTree(tree);
    composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < trees.size(); i++) {
      ExpansionGoalTree tree = trees.get(i);
      ExpansionGoalComposite composite = composites.get(i);
      // Mapping runs before enrichment, and both run before registration. The registry therefore
      // receives composites that already hold their id, name and mapped children.
      treeToComposite.mapTree(tree, composite);
      enricher.enrich(composite);
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }

 }
