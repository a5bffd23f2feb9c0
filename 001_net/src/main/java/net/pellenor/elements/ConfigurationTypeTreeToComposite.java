/*
 * Turns a ConfigurationTypeTree into a ConfigurationTypeComposite. convertTree first registers a
 * new composite under the tree's data reference, then copies the five fields into it.
 * transformTree does the same and then runs ConfigurationTypeCompositeEnricher on the result
 * through the shared mapping context. Registration comes before the copy, so the context holds the
 * same object that is filled afterwards.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConfigurationTypeTreeToComposite
  implements TreeToComposite<ConfigurationTypeTree, ConfigurationTypeComposite> {
  private final CompositeMappingContext mappingContext;


  public ConfigurationTypeTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * A TreeToCompositeMappingContext is stored in the CompositeMappingContext field, so it is used
   * the same way as the other constructor's argument.
   */
  public ConfigurationTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ConfigurationTypeComposite convertTree(final ConfigurationTypeTree tree) {
    // A null tree gives a null composite, and nothing is registered.
    if (tree == null) return null;
    ConfigurationTypeComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  @Override
  public ConfigurationTypeComposite transformTree(final ConfigurationTypeTree tree) {
    if (tree == null) return null;
    // Registration and the field copy happen in convertTree. Enrichment runs only after the
    // composite is fully populated.
    ConfigurationTypeComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  @Override
  public ConfigurationTypeComposite registerTree(final ConfigurationTypeTree tree) {
    DataRef dataRef = tree.getDataRef();
    ConfigurationTypeComposite composite = new ConfigurationTypeComposite();
    // The mapping context must provide an SolraTiaTreeToCompositeMappingContext. The
    // composite is keyed by the tree's id, name and component.
    SolraTiaTreeToCompositeMappingContext mapping = this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    // The key comes from the tree, not the composite, so it reflects the tree's id, name and
    // component at call time.
    mapping.addConfigurationType(dataRef, composite);
    return composite;
  }

  @Override
  public void mapTree(final ConfigurationTypeTree tree, final ConfigurationTypeComposite composite) {
    List<String> defaultMapping = new ArrayList<String>();
    transformValues(tree, composite);
    for (String name : defaultMapping) {

    }
  }

  @Override
  public void resolveOptions(final ConfigurationTypeComposite composite) {
    // A new enricher is built on each call, sharing this converter's mapping context.
    ConfigurationTypeCompositeEnricher configurationTypeCompositeEnricher = new ConfigurationTypeCompositeEnricher(this.mappingContext);
    configurationTypeCompositeEnricher.enrich(composite);
  }

  /**
   * Copies every field one to one. Strings and the Long are passed by reference, not converted.
   */
  private void transformValues(ConfigurationTypeTree configurationTypeTree, ConfigurationTypeComposite configurationTypeComposite) {
    configurationTypeComposite.setId(configurationTypeTree.getId());
    configurationTypeComposite.setName(configurationTypeTree.getName());
    configurationTypeComposite.setComponent(configurationTypeTree.getComponent());
    configurationTypeComposite.setElementTypeCanonicalName(configurationTypeTree.getElementTypeCanonicalName());
    configurationTypeComposite.setConfigDirectory(configurationTypeTree.getConfigDirectory());
  }

}
