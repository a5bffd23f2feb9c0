/*
 * Supplies, through the CompositeFactory contract, every feature segment building block: an empty
 * tree and composite, an XML reader and writer, converters in both directions and a data resource
 * loader. The model reader is the same type as the XML reader, and the writer is rooted at the
 * given directory. addToMapping registers a composite under its own DataRef in the same mapping
 * context that FeatureSegmentTreeToComposite.registerTree uses.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FeatureSegmentCompositeFactory implements CompositeFactory<FeatureSegmentTree, FeatureSegmentComposite> {

  @Override
  public FeatureSegmentTree newTree() {
    return new FeatureSegmentTree();
  }

  @Override
  public FeatureSegmentComposite newComposite() {
    return new FeatureSegmentComposite();
  }

  @Override
  public FeatureSegmentXmlReader newXmlReader() {
    return new FeatureSegmentXmlReader();
  }

  @Override
  public FeatureSegmentXmlReader newModelReader() {
    return newXmlReader();
  }

  @Override
  public FeatureSegmentXmlWriter newModelWriter(Path rootDirectory) {
    return new FeatureSegmentXmlWriter(rootDirectory.toFile());
  }

  @Override
  public FeatureSegmentTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
    return new FeatureSegmentTreeToComposite(mappingContext);
  }

  @Override
  public FeatureSegmentCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    return new FeatureSegmentCompositeToTree(mappingContext);
  }

  /**
   * The key is built from the composite's current id and name, so set those first. The cast
   * assumes the context returned for SolraTiaTreeToCompositeMappingContext.class is of that type,
   * and throws ClassCastException otherwise.
   */
  @Override
  public void addToMapping(FeatureSegmentComposite composite, TreeToCompositeMappingContext mappingContext) {
    ((SolraTiaTreeToCompositeMappingContext)
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
        .addFeatureSegment(composite.getDataRef(), composite);
  }

  @Override
  public FeatureSegmentDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    return new FeatureSegmentDataResourceLoader(mappingContext);
  }
}
