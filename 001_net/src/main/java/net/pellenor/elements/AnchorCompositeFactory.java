/*
 * Supplies the Anchor-specific parts through the CompositeFactory interface: an empty tree and
 * composite, the XML reader and writer, converters in both directions, a resource loader and
 * mapping registration. newModelReader returns the same reader type as newXmlReader, because it
 * simply calls it.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class AnchorCompositeFactory implements CompositeFactory<AnchorTree, AnchorComposite> {

  @Override
  public AnchorTree newTree() {
    return new AnchorTree();
  }

  @Override
  public AnchorComposite newComposite() {
    return new AnchorComposite();
  }

  @Override
  public AnchorXmlReader newXmlReader() {
    return new AnchorXmlReader();
  }

  @Override
  public AnchorXmlReader newModelReader() {
    return newXmlReader();
  }

  /**
   * The Path is converted to a File because the AnchorXmlWriter constructor takes a File.
   */
  @Override
  public AnchorXmlWriter newModelWriter(Path rootDirectory) {
    return new AnchorXmlWriter(rootDirectory.toFile());
  }

  @Override
  public AnchorTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new AnchorTreeToComposite(mappingContext);
  }

  /**
   * This uses the AnchorCompositeToTree constructor overload that takes a
   * TreeToCompositeMappingContext; both overloads store the context in the same field.
   */
  @Override
  public AnchorCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new AnchorCompositeToTree(mappingContext);
  }

  @Override
  public void addToMapping(AnchorComposite composite, TreeToCompositeMappingContext mappingContext) {
    // Anchors are stored in the solraTia sub-context, keyed by the composite's DataRef.
    // AnchorCompositeRegistrar does the same.
    SolraTiaTreeToCompositeMappingContext solraTiaMappingContext =
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    solraTiaMappingContext.addAnchor(composite.getDataRef(), composite);
  }

  /**
   * Each call returns a new loader with its own empty lists of trees and composites.
   */
  @Override
  public AnchorDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new AnchorDataResourceLoader(mappingContext);
  }
}
