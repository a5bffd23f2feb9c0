/*
 * Carries an expander model's id and five descriptive strings as a serializable tree projection.
 * Only the id and name feed the DataRef, which is rebuilt on each call; the other fields are plain
 * values set and read through accessors. The disabled value stays a string, and nothing here
 * parses it to a boolean.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree form of an ExpanderModel: name, fullName, version, description and disabled, all plain
 * strings as read from XML.
 */
public class ExpanderModelTree implements TreeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mFullName;
  private String mVersion;
  private String mDescription;
  private String mDisabled;

  public ExpanderModelTree() {
    // A new tree has id 0 and empty strings; toString treats id 0 as unset.
    this.mId = new Long(0);
    this.mName = "";
    this.mFullName = "";
    this.mVersion = "";
    this.mDescription = "";
    this.mDisabled = "";
  }

  @Override
  public DataRef getDataRef() {
    // Passes the same module, package and type name as ExpanderModelComposite, so a tree and a
    // composite with equal id and name build references from identical arguments.
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ExpanderModel");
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

  public String getFullName() {
    return mFullName;
  }

  public void setFullName(String fullName) {
    mFullName = fullName;
  }

  public String getVersion() {
    return mVersion;
  }

  public void setVersion(String version) {
    mVersion = version;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getDisabled() {
    return mDisabled;
  }

  public void setDisabled(String disabled) {
    mDisabled = disabled;
  }

  @Override
  public String toString() {
    // With id 0 the id part is dropped, leaving only the quoted reference.
    return "ExpanderModelTree{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
  }
}
