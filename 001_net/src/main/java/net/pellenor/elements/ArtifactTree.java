/*
 * Holds an Artifact in flat, serializable form: scalar fields, DataRefs for its expansion,
 * expander and element instance, and lists of child trees for custom insertions and feature
 * segments. Its DataRef is rebuilt from id and name on every call, so setting either one changes
 * the identity it reports.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.expansion.FeatureSegmentTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ArtifactTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;
  private Long mId;
  private String mName;
  private DataRef mExpansion;
  private DataRef mExpander;
  private String mContent;
  private String mArtifactFile;
  private String mArtifactHarvestFile;
  private DataRef mElementInstance;
  private List<CustomInsertionTree> mCustomInsertions;
  private List<FeatureSegmentTree> mFeatureSegments;


  /**
   * Every field starts non-null: id 0, empty strings, blank DataRefs and empty lists.
   * Collections.emptyList is immutable, so callers replace the lists through the setters rather
   * than adding to them.
   */
  public ArtifactTree() {
    mId = new Long(0L);
    mName = "";
    mCustomInsertions = Collections.<CustomInsertionTree>emptyList();
    mFeatureSegments = Collections.<FeatureSegmentTree>emptyList();
    mExpansion = new DataRef();
    mExpander = new DataRef();
    mContent = "";
    mArtifactFile = "";
    mArtifactHarvestFile = "";
    mElementInstance = new DataRef();
  }

  @Override
  public DataRef getDataRef() {
    // A new DataRef is built on each call from the current id and name plus fixed namespace
    // values, so it reflects any later setId or setName.
    return new DataRef(mId, mName, "solraTia", "net.pellenor.elements", "Artifact");
  }

  public Long getId() {
    return mId;
  }

  public void setId(Long id) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public DataRef getExpansion() {
    return mExpansion;
  }

  public void setExpansion(DataRef expansion) {
    mExpansion = expansion;
  }

  public DataRef getExpander() {
    return mExpander;
  }

  public void setExpander(DataRef expander) {
    mExpander = expander;
  }

  public String getContent() {
    return mContent;
  }

  public void setContent(String content) {
    mContent = content;
  }

  public String getArtifactFile() {
    return mArtifactFile;
  }

  public void setArtifactFile(String artifactFile) {
    mArtifactFile = artifactFile;
  }

  public String getArtifactHarvestFile() {
    return mArtifactHarvestFile;
  }

  public void setArtifactHarvestFile(String artifactHarvestFile) {
    mArtifactHarvestFile = artifactHarvestFile;
  }

  public DataRef getElementInstance() {
    return mElementInstance;
  }

  public void setElementInstance(DataRef elementInstance) {
    mElementInstance = elementInstance;
  }

  public List<CustomInsertionTree> getCustomInsertions() {
    return mCustomInsertions;
  }

  public void setCustomInsertions(List<CustomInsertionTree> customInsertions) {
    mCustomInsertions = customInsertions;
  }

  public List<FeatureSegmentTree> getFeatureSegments() {
    return mFeatureSegments;
  }

  public void setFeatureSegments(List<FeatureSegmentTree> featureSegments) {
    mFeatureSegments = featureSegments;
  }

  @Override
  public String toString() {
    // The id prefix appears only when the id is nonzero: id 7 gives ArtifactTree{7,'<dataRef
    // text>'}, while id 0 drops the prefix. The id must not be null, since longValue is called on
    // it.
    return "ArtifactTree{" +
      ((mId.longValue() != 0L) ? (mId + ",") : "") +
      "'" + getDataRef().toString() + "'}";

  }
}
