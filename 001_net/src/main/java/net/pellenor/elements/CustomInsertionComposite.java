/*
 * Serializable composite for a custom insertion holding an id, a name, text content and links to a
 * custom anchor, an artifact and a custom feature composite. getDataRef builds a DataRef from the
 * id and name with fixed module, package and type names on every call. The linked composites start
 * null until something sets them.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.expansion.CustomFeatureComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class CustomInsertionComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Id 0 marks an insertion without an id; toString leaves 0 out. Name and content start as empty
   * strings.
   */
  private java.lang.Long mId = new java.lang.Long(0L);
  private String mName = "";
  private String mContent = "";
  private CustomAnchorComposite mCustomAnchor;
  private ArtifactComposite mArtifact;
  private CustomFeatureComposite mCustomFeature;

  @Override
  public DataRef getDataRef() {
    // A new DataRef is returned on each call, so changing it does not change this composite.
    return new DataRef(mId, mName, "solraTia", "net.pellenor.elements",
        "CustomInsertion");
  }

  public java.lang.Long getId() {
    return mId;
  }

  public void setId(java.lang.Long id) {
    mId = id;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public void setName(String name) {
    mName = name;
  }

  public String getContent() {
    return mContent;
  }

  public void setContent(String content) {
    mContent = content;
  }

  public CustomAnchorComposite getCustomAnchor() {
    return mCustomAnchor;
  }

  public void setCustomAnchor(CustomAnchorComposite customAnchor) {
    mCustomAnchor = customAnchor;
  }

  public ArtifactComposite getArtifact() {
    return mArtifact;
  }

  public void setArtifact(ArtifactComposite artifact) {
    mArtifact = artifact;
  }

  public CustomFeatureComposite getCustomFeature() {
    return mCustomFeature;
  }

  public void setCustomFeature(CustomFeatureComposite customFeature) {
    mCustomFeature = customFeature;
  }

  @Override
  public String toString() {
    // With id 3 this gives "CustomInsertionComposite{3,'<dataRef>'}"; with id 0 the "3," is
    // omitted.
    return "CustomInsertionComposite{" + (mId != 0L ? +mId + "," : "")
        + "'" + getDataRef().toString() + "'}";
  }
}
