/*
 * Creates the objects that handle one ExpanderFeature model: an empty tree and composite, the XML
 * reader and writer, both tree/composite converters and the data resource loader. Each creator
 * method returns a new instance, and the ones that take a context pass the given mapping context
 * straight to the created object.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Utility factory for creating ExpanderFeatureComposite.
 */
public class ExpanderFeatureCompositeFactory implements CompositeFactory<ExpanderFeatureTree, ExpanderFeatureComposite> {
  @Override
  public ExpanderFeatureTree newTree() {
    return new ExpanderFeatureTree();
  }

  @Override
  public ExpanderFeatureComposite newComposite() {
    return new ExpanderFeatureComposite();
  }

  @Override
  public ExpanderFeatureXmlReader newXmlReader() {
    return new ExpanderFeatureXmlReader();
  }

  /**
   * The XML reader also serves as the generic model reader, so both methods give the same kind of
   * object.
   */
  @Override
  public ExpanderFeatureXmlReader newModelReader() {
    return newXmlReader();
  }

  @Override
  public ExpanderFeatureXmlWriter newModelWriter(Path rootDirectory) {
    return new ExpanderFeatureXmlWriter(rootDirectory.toFile());
  }

  @Override
  public ExpanderFeatureTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new ExpanderFeatureTreeToComposite(mappingContext);
  }

  @Override
  public ExpanderFeatureCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new ExpanderFeatureCompositeToTree(mappingContext);
  }

  /**
   * Registers the composite in the SolraTia mapping context under its current DataRef.
   * ExpanderFeatureCompositeRegistrar takes the same step before it also registers segments.
   */
  @Override
  public void addToMapping(ExpanderFeatureComposite composite, TreeToCompositeMappingContext mappingContext) {
      ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
          .addExpanderFeature(composite.getDataRef(), composite);
  }

  @Override
  public ExpanderFeatureDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new ExpanderFeatureDataResourceLoader(mappingContext);
  }
}
