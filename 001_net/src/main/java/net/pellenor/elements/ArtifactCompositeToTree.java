/*
 * Turns an in-memory Artifact composite back into its flat ArtifactTree form. Plain values are
 * copied across, and references to the expansion, expander and element instance are reduced to
 * their DataRefs. Custom insertions and feature segments are converted one by one by their own
 * composite-to-tree mappers, which share this mapper's mapping context. Any failure during the
 * walk is rethrown as a MappingException that names the composite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.ElementInstanceComposite;
import net.pellenor.expansion.ExpansionComposite;
import net.pellenor.expansion.FeatureSegmentComposite;
import net.pellenor.expansion.FeatureSegmentCompositeToTree;
import net.pellenor.expansion.FeatureSegmentTree;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ArtifactCompositeToTree implements CompositeToTree<ArtifactComposite, ArtifactTree> {
  private final CompositeMappingContext mappingContext;

  public ArtifactCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  /**
   * Accepts a TreeToCompositeMappingContext as well; assigning it to the CompositeMappingContext
   * field compiles only because that type is a CompositeMappingContext.
   */
  public ArtifactCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ArtifactTree convertComposite(ArtifactComposite composite) {
    // A null composite maps to a null tree rather than to an empty one.
    if (composite == null) {
      return null;
    }
    try {
      ArtifactTree tree = new ArtifactTree();
      mapComposite(composite, tree);
      return tree;
    } catch (Exception e) {
      throw new MappingException("Failed to transform " + composite + " to ArtifactTree", e);
    }
  }

  @Override
  public ArtifactTree transformComposite(ArtifactComposite composite) {
    return convertComposite(composite);
  }


  private void transformValues(final ArtifactComposite composite, ArtifactTree tree) {
    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setContent(composite.getContent());
    tree.setArtifactFile(composite.getArtifactFile());
    tree.setArtifactHarvestFile(composite.getArtifactHarvestFile());
  }



  /**
   * Scalar fields go first, then the three references, then the two child lists; each setter
   * replaces a default that a new ArtifactTree starts with.
   */
  private void mapComposite(ArtifactComposite composite, ArtifactTree tree) {
    transformValues(composite, tree);
    tree.setExpansion(getExpansionDataRef(composite.getExpansion()));
    tree.setExpander(getExpanderDataRef(composite.getExpander()));
    tree.setElementInstance(getElementInstanceDataRef(composite.getElementInstance()));
    tree.setCustomInsertions(mapCustomInsertions(composite.getCustomInsertions()));
    tree.setFeatureSegments(mapFeatureSegments(composite.getFeatureSegments()));
  }

  /**
   * A missing expansion becomes NullDataRef.EMPTY_DATA_REF rather than null; the expander and
   * element instance lookups below follow the same rule.
   */
  private DataRef getExpansionDataRef(ExpansionComposite expansion) {
    if (expansion == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return expansion.getDataRef();
  }

  private DataRef getExpanderDataRef(ExpanderComposite expander) {
    if (expander == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return expander.getDataRef();
  }

  private DataRef getElementInstanceDataRef(ElementInstanceComposite elementInstance) {
    if (elementInstance == null) {
      return NullDataRef.EMPTY_DATA_REF;
    }
    return elementInstance.getDataRef();
  }

  private CustomInsertionTree mapCustomInsertion(CustomInsertionComposite customInsertionComposite) {
    if (customInsertionComposite == null) {
      return null;
    }
    CustomInsertionCompositeToTree customInsertionCompositeToTree = new CustomInsertionCompositeToTree(this.mappingContext);
    return customInsertionCompositeToTree.transformComposite(customInsertionComposite);
  }

  private FeatureSegmentTree mapFeatureSegment(FeatureSegmentComposite featureSegmentComposite) {
    if (featureSegmentComposite == null) {
      return null;
    }
    FeatureSegmentCompositeToTree featureSegmentCompositeToTree = new FeatureSegmentCompositeToTree(this.mappingContext);
    return featureSegmentCompositeToTree.transformComposite(featureSegmentComposite);
  }

  /**
   * Elements whose mapping gives null, including null inputs, are dropped, so the result can be
   * shorter than the input: [a, null, b] yields two trees in the same order. The result is a new
   * ArrayList, not the composite's own list.
   */
  private List<CustomInsertionTree> mapCustomInsertions(List<CustomInsertionComposite> customInsertionCompositeList) {
    final List<CustomInsertionTree> trees = new ArrayList<CustomInsertionTree>();

    for (CustomInsertionComposite customInsertionComposite : customInsertionCompositeList) {
      CustomInsertionTree customInsertionTree = mapCustomInsertion(customInsertionComposite);
      if (customInsertionTree != null) {
        trees.add(customInsertionTree);
      }
    }
    return trees;
  }

  /**
   * Applies the same filtering as mapCustomInsertions to feature segments.
   */
  private List<FeatureSegmentTree> mapFeatureSegments(List<FeatureSegmentComposite> featureSegmentCompositeList) {
    final List<FeatureSegmentTree> trees = new ArrayList<FeatureSegmentTree>();

    for (FeatureSegmentComposite featureSegmentComposite : featureSegmentCompositeList) {
      FeatureSegmentTree featureSegmentTree = mapFeatureSegment(featureSegmentComposite);
      if (featureSegmentTree != null) {
        trees.add(featureSegmentTree);
      }
    }
    return trees;
  }

}
