/*
 * Turns an ExpanderVersionTree into an ExpanderVersionComposite in up to three stages:
 * registerTree creates an empty composite and records it under the tree's DataRef in the elements
 * mapping context, mapTree copies the scalar fields, and resolveOptions runs
 * ExpanderVersionCompositeEnricher. convertTree runs the first two stages and transformTree all
 * three. ExpanderVersionDataResourceLoader calls registerTree for every staged tree before mapping
 * and enriching any of them in loadAll.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Maps an ExpanderVersionTree onto an ExpanderVersionComposite.
 */
public class ExpanderVersionTreeToComposite implements TreeToComposite<ExpanderVersionTree, ExpanderVersionComposite> {

  private final CompositeMappingContext mappingContext;

  /**
   * @param mappingContext adds mapped data objects to mappingContext to receive new dataRefs
   */
  public ExpanderVersionTreeToComposite(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Lets callers holding a TreeToCompositeMappingContext pass it directly; the assignment compiles
   * because it is a CompositeMappingContext.
   */
  public ExpanderVersionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ExpanderVersionComposite convertTree(ExpanderVersionTree tree) {
    // A null tree yields null and nothing is registered.
    if (tree == null) {
      return null;
    }
    ExpanderVersionComposite composite = registerTree(tree);
    mapTree(tree, composite);
    return composite;
  }

  @Override
  public ExpanderVersionComposite transformTree(ExpanderVersionTree tree) {
    if (tree == null) {
      return null;
    }
    ExpanderVersionComposite composite = convertTree(tree);
    resolveOptions(composite);
    return composite;
  }

  @Override
  public ExpanderVersionComposite registerTree(ExpanderVersionTree tree) {
    // The key is the tree's own reference, built from its id and name before any mapping.
    DataRef dataRef = tree.getDataRef();

    // Create the object
    ExpanderVersionComposite composite = new ExpanderVersionComposite();
    // Register it with the incoming unmapped dataRef
    ElementsTreeToCompositeMappingContext elementsContext =
        (ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
    elementsContext.addExpanderVersion(dataRef, composite);
    return composite;
  }

  @Override
  public void mapTree(ExpanderVersionTree tree, ExpanderVersionComposite composite) {
    ExpanderVersionComposite mappedExpanderVersion = composite;

    // Map properties
    List<String> defaultMapping = new ArrayList<>();
    // Only id, name, description and disabled are copied; the tree's expanderModel is not copied
    // here.
    transformValues(tree, mappedExpanderVersion);
    for (String pairId : defaultMapping) {
    }
  }

  @Override
  public void resolveOptions(ExpanderVersionComposite composite) {
    // Builds a fresh enricher per call over the same mapping context, whereas the loader reuses
    // one instance.
    new ExpanderVersionCompositeEnricher(this.mappingContext).enrich(composite);
  }

  private void transformValues(ExpanderVersionTree incoming, ExpanderVersionComposite mapped) {
    mapped.setId(incoming.getId());
    mapped.setName(incoming.getName());
    mapped.setDescription(incoming.getDescription());
    mapped.setDisabled(incoming.getDisabled());
  }

}
