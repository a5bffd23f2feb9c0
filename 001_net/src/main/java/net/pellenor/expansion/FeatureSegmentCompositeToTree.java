/*
 * Flattens a FeatureSegmentComposite back into a FeatureSegmentTree. Id, name and content are
 * copied as they are, and each linked composite is replaced by its DataRef. A null link becomes
 * NullDataRef.EMPTY_DATA_REF rather than null. Any exception raised while mapping is wrapped in a
 * MappingException that names the composite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.AnchorComposite;
import net.pellenor.elements.ArtifactComposite;
import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class FeatureSegmentCompositeToTree implements CompositeToTree<FeatureSegmentComposite, FeatureSegmentTree> {

  private final CompositeMappingContext mappingContext;

  public FeatureSegmentCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * This overload stores the same field as the other constructor, which compiles only because a
   * TreeToCompositeMappingContext is also a CompositeMappingContext; it lets the factory pass its
   * context without a cast.
   */
  public FeatureSegmentCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public FeatureSegmentTree convertComposite(FeatureSegmentComposite composite) {
    // A null composite yields null, not an empty tree.
    if (composite == null) {
      return null;
    }

    try {
      FeatureSegmentTree tree = new FeatureSegmentTree();
      mapComposite(composite, tree);

      return tree;
    }
    catch(Exception e) {
      throw new MappingException("Failed to transform " + composite + " to FeatureSegmentTree", e);
    }
  }

  /**
   * Identical to convertComposite; unlike transformTree in the other direction, this direction has
   * no options step.
   */
  @Override
  public FeatureSegmentTree transformComposite(FeatureSegmentComposite composite) {
    return convertComposite(composite);
  }

  private void transformValues(FeatureSegmentComposite composite, FeatureSegmentTree tree) {
    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setContent(composite.getContent());
  }

  private void mapComposite(FeatureSegmentComposite composite, FeatureSegmentTree tree) {
    transformValues(composite, tree);

    // Set DataRef properties
    tree.setExpanderFeature(getExpanderFeatureDataRef(composite.getExpanderFeature()));
    tree.setAnchorHook(getAnchorDataRef(composite.getAnchorHook()));
    tree.setArtifact(getArtifactDataRef(composite.getArtifact()));
  }

  private DataRef getExpanderFeatureDataRef(ExpanderFeatureComposite expanderFeature)  {
    if (expanderFeature == null){
      return NullDataRef.EMPTY_DATA_REF;
    }

    return expanderFeature.getDataRef();
  }

  private DataRef getAnchorDataRef(AnchorComposite anchor)  {
    if (anchor == null){
      return NullDataRef.EMPTY_DATA_REF;
    }

    return anchor.getDataRef();
  }

  private DataRef getArtifactDataRef(ArtifactComposite artifact)  {
    if (artifact == null){
      return NullDataRef.EMPTY_DATA_REF;
    }

    return artifact.getDataRef();
  }
}
