/*
 * Loads in two phases. addTree turns each tree into an empty composite that is registered in the
 * mapping context at once. loadAll later fills every composite from its tree, enriches it, and
 * registers both the tree and the composite with the data registry.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.io.CompositeDataResourceLoader;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Creates Composites from Trees of a particular object type, and registers both of those with a
 * data registry.
 */
public class BusinessLogicSettingsDataResourceLoader implements CompositeDataResourceLoader<BusinessLogicSettingsTree> {

  private final CompositeMappingContext mappingContext;
  private final BusinessLogicSettingsTreeToComposite treeToComposite;
  private final BusinessLogicSettingsCompositeEnricher enricher;

  /**
   * The two lists are parallel: addTree appends to both, so index i in one matches index i in the
   * other.
   */
  private final List<BusinessLogicSettingsTree> trees = new ArrayList<>();
  private final List<BusinessLogicSettingsComposite> composites = new ArrayList<>();

  /**
   * Constructor
   */
  public BusinessLogicSettingsDataResourceLoader(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;

    this.treeToComposite = new BusinessLogicSettingsTreeToComposite(mappingContext);
    this.enricher = new BusinessLogicSettingsCompositeEnricher(mappingContext);
  }

  @Override
  public void addTree(BusinessLogicSettingsTree tree) {
    this.trees.add(tree);
    // This only creates and registers a blank composite; its fields keep their defaults until
    // loadAll maps them.
    BusinessLogicSettingsComposite composite = this.treeToComposite.registerTree(tree);
    this.composites.add(composite);
  }

  @Override
  public void loadAll(DataRegistryComposite dataRegistry) {
    for (int i = 0; i < this.trees.size(); i++) {
      BusinessLogicSettingsTree tree = trees.get(i);
      BusinessLogicSettingsComposite composite = composites.get(i);

      // Technology refs are resolved here, so every referenced technology must already be in the
      // mapping context or mapTree throws, leaving earlier entries registered and later ones not.
      this.treeToComposite.mapTree(tree, composite);

      // enrich run on all trees after they have been imported
      this.enricher.enrich(composite);

      // For each entry the tree is registered before its composite.
      dataRegistry.register(tree);
      dataRegistry.register(composite);
    }
  }
}
