/*
 * Holds one configuration type as a serializable tree node: a numeric id plus name, component,
 * element type canonical name and config directory, with the id starting at zero and the strings
 * empty. getDataRef builds a reference from id, name and component only, so element type and
 * config directory never take part in it. toString prints that reference and puts the id in front
 * only when it is nonzero.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;

public class ConfigurationTypeTree
  implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mComponent;
  private String mElementTypeCanonicalName;
  private String mConfigDirectory;

  public ConfigurationTypeTree() {
    mId = new Long(0);
    mName = "";
    mComponent = "";
    mElementTypeCanonicalName = "";
    mConfigDirectory = "";
  }

  public ConfigurationTypeDataRef getDataRef() {
    return new ConfigurationTypeDataRef(mId, mName, mComponent);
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

  public String getComponent() {
    return mComponent;
  }

  public void setComponent(String component) {
    mComponent = component;
  }

  public String getElementTypeCanonicalName() {
    return mElementTypeCanonicalName;
  }

  public void setElementTypeCanonicalName(String elementTypeCanonicalName) {
    mElementTypeCanonicalName = elementTypeCanonicalName;
  }

  public String getConfigDirectory() {
    return mConfigDirectory;
  }

  public void setConfigDirectory(String configDirectory) {
    mConfigDirectory = configDirectory;
  }

  /**
   * mId == 0 unboxes the Long, so a null id set through setId throws NullPointerException here.
   * For example, id 5 gives "ConfigurationTypeTree{5,'<ref>'}", while id 0 drops the "5," part.
   */
  public String toString() {
    return "ConfigurationTypeTree{" +
      ((mId == 0)?"":mId + ",") +
      "'" + getDataRef().toString() + "'" +
      "}";
  }

}
