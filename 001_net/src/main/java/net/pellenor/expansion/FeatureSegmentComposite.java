/*
 * Linked, in-memory form of a feature segment. It holds a scalar id, name and content, direct
 * references to its expander feature, anchor hook and artifact composites, and a free-form options
 * map. getDataRef builds a new DataRef from the current id and name on each call, so changing
 * either changes how the segment is identified from then on.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.pellenor.elements.AnchorComposite;
import net.pellenor.elements.ArtifactComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class FeatureSegmentComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  private java.lang.Long mId;
  private java.lang.String mName;
  private java.lang.String mContent;

  private ExpanderFeatureComposite mExpanderFeature;
  private AnchorComposite mAnchorHook;
  private ArtifactComposite mArtifact;
  private Map<String, Object> options = new HashMap<>();

  /**
   * A new composite starts with id 0 and an empty name and content, and the three links stay null
   * until a mapper sets them.
   */
  public FeatureSegmentComposite() {
    mId = new Long(0);
    mName = "";
    mContent = "";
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

  @Override
  public java.lang.String getName() {
    return mName;
  }

  @Override
  public void setName(java.lang.String name) {
    mName = name;
  }

  public java.lang.String getContent() {
    return mContent;
  }

  public void setContent(java.lang.String content) {
    mContent = content;
  }

  public ExpanderFeatureComposite getExpanderFeature() {
    return mExpanderFeature;
  }

  public void setExpanderFeature(ExpanderFeatureComposite expanderFeature) {
    mExpanderFeature = expanderFeature;
  }

  public AnchorComposite getAnchorHook() {
    return mAnchorHook;
  }

  public void setAnchorHook(AnchorComposite anchorHook) {
    mAnchorHook = anchorHook;
  }

  public ArtifactComposite getArtifact() {
    return mArtifact;
  }

  public void setArtifact(ArtifactComposite artifact) {
    mArtifact = artifact;
  }

  @Override
  public String toString() {
    // The id prefix is left out when the id is 0, so a composite that has not been mapped yet
    // prints only its quoted DataRef.
    return "FeatureSegmentComposite{" +
        (mId != 0 ? mId + ",": "") +
        "'" + getDataRef().toString() + "'}";
  }
  public Map<String, Object> getOptions() {
    return options;
  }

  public void setOptions(Map<String, Object> options) {
    this.options = options;
  }

  /**
   * Returns the stored value with an unchecked cast to the caller's type, or defaultValue when the
   * key is absent or maps to null. A stored value of a different type therefore fails with
   * ClassCastException only where the caller uses the result, not here.
   */
  public <T>T getOption(String key, T defaultValue) {
    Object value = this.getOptions().get(key);
    return value != null ? (T)value : defaultValue;
  }
}
