package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * This class is part of a set of classes that combine to implement the CustomExtension feature, and to provide a solution
 * to the problem of loading objects out of XML files where objects contains links to other objects.<br/>
 *<br/>
 * This class contains the primary data structure used to read data from and write
 * data to the file system.<br/>
 *<br/>
 */
public class CustomExtensionTree implements TreeProjection, Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Scalar fields start as 0 or "" so an import that omits a tag still yields a usable tree. A
   * zero id means no id has been assigned; toString then leaves it out.
   */
  private Long mId = new Long(0);
  private String mName = "";
  /**
   * Links start as empty DataRefs, not null. The composite mapper turns an undefined ref into a
   * null link instead of looking it up.
   */
  private DataRef mExpansion = new DataRef();
  private String mContent = "";
  private String mExtensionFile = "";
  private DataRef mElementInstance = new DataRef();
  private DataRef mLayerType = new DataRef();
  private DataRef mTechnology = new DataRef();
  private DataRef mSourceType = new DataRef();
  private DataRef mCustomFeature = new DataRef();

  @Override
  public DataRef getDataRef() {
    // Built fresh on every call, so it always reflects the current id and name. The component,
    // package and type strings identify this as a CustomExtension.
    return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "CustomExtension");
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

  public String getContent() {
    return mContent;
  }

  public void setContent(String content) {
    mContent = content;
  }

  public String getExtensionFile() {
    return mExtensionFile;
  }

  public void setExtensionFile(String extensionFile) {
    mExtensionFile = extensionFile;
  }

  public DataRef getElementInstance() {
    return mElementInstance;
  }

  public void setElementInstance(DataRef elementInstance) {
    mElementInstance = elementInstance;
  }

  public DataRef getLayerType() {
    return mLayerType;
  }

  public void setLayerType(DataRef layerType) {
    mLayerType = layerType;
  }

  public DataRef getTechnology() {
    return mTechnology;
  }

  public void setTechnology(DataRef technology) {
    mTechnology = technology;
  }

  public DataRef getSourceType() {
    return mSourceType;
  }

  public void setSourceType(DataRef sourceType) {
    mSourceType = sourceType;
  }

  public DataRef getCustomFeature() {
    return mCustomFeature;
  }

  public void setCustomFeature(DataRef customFeature) {
    mCustomFeature = customFeature;
  }

  /**
   * Generate a description for inclusion in logs, etc. This should usually include the name and the id fields
   * for easy identification.
   */
  @Override
  public String toString() {
    // The id appears only when it is non-zero. For example, id 7 gives
    // "CustomExtensionTree{7,'<ref>'}", while id 0 gives "CustomExtensionTree{'<ref>'}".
    return "CustomExtensionTree{"+(mId != 0 ? mId+"," : "")+"'"+getDataRef().toString()+"'}";
  }
}
