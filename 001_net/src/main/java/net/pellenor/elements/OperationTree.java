/*
 * Holds an operation's id and name in serializable tree form, starting at id 0 and an empty name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Tree form of Operation: only an id and a name, as in the composite.
 */
public class OperationTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;
  private Long mId = new Long(0);
  private String mName = "";

  //---------------------------------------------------------------------------------
  @Override
  public DataRef getDataRef() {
    // A new reference is made on every call from the current id and name, so it follows later
    // setter calls.
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "Operation");
  }

  public Long getId() { return mId; }
  public void setId(Long id) { mId = id; }

  public String getName() { return mName; }
  public void setName(String name) { mName = name; }

  //---------------------------------------------------------------------------------
  public String toString() {
    String s = "OperationTree{";
    // The id part appears only when it is not 0: id 3 gives "OperationTree{3,'…'}", id 0 gives
    // "OperationTree{'…'}".
    s += (mId != 0 ? mId + "," : "");
    s += "'" + getDataRef().toString() + "'}";
    return s;
  }
}
