/*
 * Flat, serializable form of a feature segment as it is read from or written to XML. It holds a
 * scalar id, name and content plus DataRef fields that name its expander feature, anchor hook and
 * artifact. getDataRef builds a new DataRef from the current id and name on each call.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FeatureSegmentTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  private java.lang.Long mId = new Long(0);
  private java.lang.String mName = "";

  /**
   * Link fields start as new DataRef() instead of null, so a freshly built tree hands the mapper a
   * non-null ref until a setter replaces it.
   */
  private DataRef mExpanderFeature = new DataRef();
  private DataRef mAnchorHook = new DataRef();
  private DataRef mArtifact = new DataRef();
  private java.lang.String mContent = "";

  public FeatureSegmentTree() {
  }

  @Override
  public DataRef getDataRef() {
    return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "FeatureSegment");
  }

  public java.lang.Long getId() {
    return mId;
  }

  public void setId(java.lang.Long id) {
    mId = id;
  }

  public java.lang.String getName() {
    return mName;
  }

  public void setName(java.lang.String name) {
    mName = name;
  }

  public DataRef getExpanderFeature() {
    return mExpanderFeature;
  }

  public void setExpanderFeature(DataRef expanderFeature) {
    mExpanderFeature = expanderFeature;
  }

  public DataRef getAnchorHook() {
    return mAnchorHook;
  }

  public void setAnchorHook(DataRef anchorHook) {
    mAnchorHook = anchorHook;
  }

  public DataRef getArtifact() {
    return mArtifact;
  }

  public void setArtifact(DataRef artifact) {
    mArtifact = artifact;
  }

  public java.lang.String getContent() {
    return mContent;
  }

  public void setContent(java.lang.String content) {
    mContent = content;
  }

  @Override
  public String toString() {
    // The id prefix appears only for a non-zero id; for example, an id of 7 prints
    // FeatureSegmentTree{7, followed by the quoted DataRef.
    return "FeatureSegmentTree{" +
        (mId != 0 ? mId + ",": "") +
        "'" + getDataRef().toString() + "'}";
  }
}
