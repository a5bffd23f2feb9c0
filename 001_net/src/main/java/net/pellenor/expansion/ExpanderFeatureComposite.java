/*
 * Holds the resolved form of an ExpanderFeature: its own id, name and content, plus direct links
 * to its FeatureComposite, its ExpanderComposite and its FeatureSegmentComposite list. getDataRef
 * rebuilds its identity key from the id and name on each call. The path getters combine the linked
 * feature and expander into resource file names.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.ExpanderComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Composite class for ExpanderFeature for blended expander and feature data.
 */
public class ExpanderFeatureComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mContent;

  private FeatureComposite mFeature;

  private ExpanderComposite mExpander;

  /**
   * Starts as the immutable empty list, so callers must replace it through setFeatureSegments
   * rather than add to it.
   */
  private List<FeatureSegmentComposite> mFeatureSegments = Collections.emptyList();

  public ExpanderFeatureComposite() {
    mId = new Long(0L);
    mName = new String();
    mContent = new String();

  }

  @Override
  public DataRef getDataRef() {
    // A new DataRef is built on each call, so changing the name changes the key under which
    // registrars store this composite.
    return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpanderFeature");
   }

  public Long getId() {
    return mId;
  }

  public void setId(Long id) {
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

  public FeatureComposite getFeature() {
    return mFeature;
  }

  public void setFeature(FeatureComposite feature) {
    this.mFeature = feature;
  }

  public ExpanderComposite getExpander() {
    return mExpander;
  }

  public void setExpander(ExpanderComposite expander) {
    this.mExpander = expander;
  }

  /** List of {@link FeatureSegmentComposite FeatureSegmentComposites}. */
  public List<FeatureSegmentComposite> getFeatureSegments() {
    return mFeatureSegments;
  }

  /** @see #getFeatureSegments() */
  public void setFeatureSegments(List<FeatureSegmentComposite> featureSegments) {
    this.mFeatureSegments = featureSegments;
  }

  @Override
  public String toString() {
    return "ExpanderFeatureComposite{" +
        ((mId == 0) ? "" : mId + ",") +
        "'" + getDataRef().toString() + '\'' +
        '}';
  }

  public String getMappingPath() {
    // Needs both feature and expander set. Example: package a.b, feature Order and expander Java
    // give a/b/Order.JavaMapping.xml; the template and test getters differ only in the suffix.
    return asPath(getFeature().getPackageName()) + "/" + getFeature().getName() + "." + getExpander().getName() + "Mapping.xml";
  }

  public String getTemplatePath() {
    return asPath(getFeature().getPackageName()) + "/" + getFeature().getName() + "." + getExpander().getName() + ".stg";
  }

  public String getTestPath() {
    return asPath(getFeature().getPackageName()) + "/" + getFeature().getName() + "." + getExpander().getName() + ".test.xml";
  }

  public String asPath(String packageName) {
    return packageName.replace('.', '/');
  }
}
