/*
 * Holds a DataOptionType's id, name and description, and derives its DataRef from the id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class DataOptionTypeComposite implements CompositeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mDescription;

  /**
   * A new composite starts with id 0 and empty strings rather than nulls.
   */
  public DataOptionTypeComposite() {
    mId = new Long(0);
    mName = "";
    mDescription = "";
  }

  /**
   * A new DataRef is built on each call, so it reflects the current id and name.
   */
  public DataRef getDataRef() {
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "DataOptionType");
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

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  @Override
  public String toString() {
    // An id of 0 is left out. Id 5 gives DataOptionTypeComposite{5,'...'} and id 0 gives
    // DataOptionTypeComposite{'...'}, where ... is the DataRef's string.
    return "DataOptionTypeComposite{"
        + (mId != 0 ? (mId + ",") : "")
        + "'"
        + getDataRef().toString()
        + "'}";
  }
}
