/*
 * A serializable composite for a generated artifact. It holds its id, name, content and file
 * paths, links to its expansion, expander and element instance, and lists of custom insertions and
 * feature segments. The constructor sets the id to 0 and every string field to "", while the three
 * link fields start as null. Both lists start as Collections.emptyList(), which cannot be
 * modified, so callers replace them through the setters rather than adding to them.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.expansion.ElementInstanceComposite;
import net.pellenor.expansion.ExpansionComposite;
import net.pellenor.expansion.FeatureSegmentComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ArtifactComposite implements CompositeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId;

  private String mName;

  private String mContent;

  private String mArtifactFile;

  private String mArtifactHarvestFile;

  private ExpansionComposite mExpansion;

  private ExpanderComposite mExpander;

  private ElementInstanceComposite mElementInstance;

  /**
   * This default list is immutable, so adding to the returned list before setCustomInsertions has
   * been called throws UnsupportedOperationException.
   */
  private List<CustomInsertionComposite> mCustomInsertions = Collections.emptyList();

  /**
   * Like mCustomInsertions, this list must be replaced through the setter before it can take new
   * entries.
   */
  private List<FeatureSegmentComposite> mFeatureSegments = Collections.emptyList();

  public ArtifactComposite() {
    mId = 0L;
    mName = "";
    mContent = "";
    mArtifactFile = "";
    mArtifactHarvestFile = "";
  }

  public DataRef getDataRef() {
    // A new DataRef is built from the current id and name on every call, so it reflects later
    // setId or setName changes.
    return new DataRef(mId, mName, "solraTia", "net.pellenor.elements", "Artifact");
  }

  public Long getId() {
    return mId;
  }

  public void setId(Long pId) {
    mId = pId;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public void setName(String pName) {
    mName = pName;
  }

  public String getContent() {
    return mContent;
  }

  public void setContent(String pContent) {
    mContent = pContent;
  }

  public String getArtifactFile() {
    return mArtifactFile;
  }

  public void setArtifactFile(String pArtifactFile) {
    mArtifactFile = pArtifactFile;
  }

  public String getArtifactHarvestFile() {
    return mArtifactHarvestFile;
  }

  public void setArtifactHarvestFile(String pArtifactHarvestFile) {
    mArtifactHarvestFile = pArtifactHarvestFile;
  }

  public ExpansionComposite getExpansion() {
    return mExpansion;
  }

  public void setExpansion(ExpansionComposite pExpansion) {
    mExpansion = pExpansion;
  }

  public ExpanderComposite getExpander() {
    return mExpander;
  }

  public void setExpander(ExpanderComposite pExpander) {
    mExpander = pExpander;
  }

  public ElementInstanceComposite getElementInstance() {
    return mElementInstance;
  }

  public void setElementInstance(ElementInstanceComposite pElementInstance) {
    mElementInstance = pElementInstance;
  }

  public List<CustomInsertionComposite> getCustomInsertions() {
    return mCustomInsertions;
  }

  public void setCustomInsertions(List<CustomInsertionComposite> pCustomInsertions) {
    mCustomInsertions = pCustomInsertions;
  }

  public List<FeatureSegmentComposite> getFeatureSegments() {
    return mFeatureSegments;
  }

  public void setFeatureSegments(List<FeatureSegmentComposite> pFeatureSegments) {
    mFeatureSegments = pFeatureSegments;
  }

  public String toString () {
    // The id prefix is left out while the id is 0. An artifact with id 7 prints as
    // ArtifactComposite{7,'…'}, and a new one prints with just the quoted data ref.
    return "ArtifactComposite{" +
      (mId != 0 ? mId + "," : "") +
      "'" + getDataRef().toString() + "'" +
      '}';
  }
}
