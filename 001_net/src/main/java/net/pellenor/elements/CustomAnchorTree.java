/*
 * Serializable tree projection of a custom anchor holding an id, a name and an expander reference.
 * getDataRef builds a new CustomAnchorDataRef from the three fields on every call.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class CustomAnchorTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * An id of 0 marks an anchor without an id; toString leaves 0 out.
   */
  private java.lang.Long mId = new java.lang.Long(0L);
  private String mName = "";
  private DataRef mExpander = new DataRef();

  @Override
  public CustomAnchorDataRef getDataRef() {
    return new CustomAnchorDataRef(mId, mName, mExpander);
  }

  public java.lang.Long getId() {
    return mId;
  }

  public void setId(java.lang.Long id) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public DataRef getExpander() {
    return mExpander;
  }

  public void setExpander(DataRef expander) {
    mExpander = expander;
  }

  @Override
  public String toString() {
    // With id 7 this gives "CustomAnchorTree{7,'<dataRef>'}"; with id 0 the "7," part is left out.
    return "CustomAnchorTree{" + (mId != 0L ? +mId + "," : "") + "'"
      + getDataRef().toString() + "'}";
  }
}
