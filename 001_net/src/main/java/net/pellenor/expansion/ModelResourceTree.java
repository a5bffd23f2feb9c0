/*
 * Serializable tree form of a model resource: plain fields for id, name and path, plus DataRef
 * links to its module type and expansion resource. Its own DataRef is built on demand from id and
 * name.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * ModelResource resource Tree
 *
 */
public class ModelResourceTree implements TreeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId;

  private String mName;

  private String mPath;

  private DataRef mModuleType;

  private DataRef mExpansionResource;
  
  /**
   * Defaults are 0, empty strings and fresh DataRef objects, so a new tree starts with no null
   * fields.
   */
  public ModelResourceTree() {
    mId = 0L;
    mName = "";
    mPath = "";
    mModuleType = new DataRef();
    mExpansionResource = new DataRef();
  }

  @Override
  public DataRef getDataRef() {
    return new DataRef(
      mId,
      mName,
      "solraTia",
      "net.pellenor.expansion",
      "ModelResource"
    );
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

  public String getPath() {
    return mPath;
  }

  public void setPath(String path) {
    mPath = path;
  }

  public DataRef getModuleType() {
    return mModuleType;
  }

  public void setModuleType(DataRef value) {
    mModuleType = value;
  }

  public DataRef getExpansionResource() {
    return mExpansionResource;
  }

  public void setExpansionResource(DataRef value) {
    mExpansionResource = value;
  }

  @Override
  public String toString() {
    // The id prefix appears only when the id is non-zero, so id 5 gives
    // ModelResourceTree{5,'...'}; the comparison unboxes mId, so a null id makes this throw.
    return "ModelResourceTree{" +
            (mId != 0 ? mId + "," : "") +
            "'" + getDataRef().toString() + "'" +
            "}";
  }
}
