/*
 * Converts an ExpanderFeatureComposite back into an ExpanderFeatureTree. Plain fields are copied,
 * the linked feature and expander composites are reduced to their DataRefs, and each feature
 * segment is converted by a FeatureSegmentCompositeToTree that shares this mapping context.
 * convertComposite is the entry point, and transformComposite only delegates to it.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ExpanderComposite;
import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/** Transform the ExpanderFeatureComposite object to the corresponding ExpanderFeatureTree object.
 */
public class ExpanderFeatureCompositeToTree implements CompositeToTree<ExpanderFeatureComposite, ExpanderFeatureTree> {
  private final CompositeMappingContext mappingContext;

  public ExpanderFeatureCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Also accepts a TreeToCompositeMappingContext, which is stored in the same field, so both
   * constructors give the same behaviour.
   */
  public ExpanderFeatureCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ExpanderFeatureTree convertComposite(ExpanderFeatureComposite composite) {
    // A null composite gives a null tree instead of an error.
    if (composite == null) {
      return null;
    }
    try {
      ExpanderFeatureTree tree = new ExpanderFeatureTree();

      mapComposite(composite, tree);

      return tree;
    } catch (Exception e) {
      throw new MappingException("Failed to transform " + composite + " to ExpanderFeatureTree", e);
    }
  }

  @Override
  public ExpanderFeatureTree transformComposite(ExpanderFeatureComposite composite) {
    return convertComposite(composite);
  }

  /**
   * Copies id, name and content as they are, with no null checks.
   */
  private void transformValues(ExpanderFeatureComposite composite, ExpanderFeatureTree tree) {

  tree.setId(composite.getId());
  tree.setName(composite.getName());
  tree.setContent(composite.getContent());}

  private void mapComposite(ExpanderFeatureComposite composite, ExpanderFeatureTree tree) {
    // fields
    transformValues(composite, tree);

    // references
    tree.setFeature(getFeatureDataRef(composite.getFeature()));

    tree.setExpander(getExpanderDataRef(composite.getExpander()));


    // list dependents
    tree.setFeatureSegments(mapFeatureSegments(composite.getFeatureSegments()));
  }

  private DataRef getFeatureDataRef(FeatureComposite feature) {
    // A missing link becomes NullDataRef.EMPTY_DATA_REF, so the tree gets the empty reference
    // instead of null.
    if (feature == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return feature.getDataRef();
  }

  private DataRef getExpanderDataRef(ExpanderComposite expander) {
    if (expander == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return expander.getDataRef();
  }

  private FeatureSegmentTree mapFeatureSegment(FeatureSegmentComposite featureSegmentComposite) {
    if (featureSegmentComposite == null) {
      return null;
    }
    FeatureSegmentCompositeToTree featureSegmentCompositeToTree = new FeatureSegmentCompositeToTree(mappingContext);
    return featureSegmentCompositeToTree.transformComposite(featureSegmentComposite);
  }

  private List<FeatureSegmentTree> mapFeatureSegments(List<FeatureSegmentComposite> featureSegmentCompositeList) {
    // Only non-null results are kept, so a list [seg1, null, seg2] yields two trees and later
    // indexes shift down.
    List<FeatureSegmentTree> trees = new ArrayList<>();
    for (FeatureSegmentComposite featureSegmentComposite : featureSegmentCompositeList) {
      FeatureSegmentTree featureSegmentTree = mapFeatureSegment(featureSegmentComposite);
      if (featureSegmentTree != null) {
        trees.add(featureSegmentTree);
      }
    }
    return trees;
  }
}
