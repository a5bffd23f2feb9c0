/*
 * Holds a task transaction type as a serializable projection made of an id, a name and a
 * description, plus a DataRef derived from the id and name.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class TaskTransactionTypeComposite implements CompositeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mDescription;


  public DataRef getDataRef() {

    // A new DataRef is built on every call from the current id and name with fixed module, package
    // and type parts, so later setter calls change the result.
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "TaskTransactionType");
  }


  public TaskTransactionTypeComposite() {

    super();

    // A fresh composite starts with id 0 and an empty name and description, so none of its getters
    // return null.
    this.mId = new Long(0);
    this.mName = "";
    this.mDescription = "";
  }


  public Long getId() {
    return mId;
  }


  public void setId(Long id) {
    this.mId = id;
  }


  public String getName() {
    return mName;
  }


  public void setName(String name) {
    this.mName = name;
  }


  public String getDescription() {
    return mDescription;
  }


  public void setDescription(String description) {
    this.mDescription = description;
  }


  public String toString() {

    // The id prefix appears only when the id is non-zero: id 7 gives
    // TaskTransactionTypeComposite{7,'…'}, while id 0 omits the prefix. A null id throws
    // NullPointerException when it is unboxed for the comparison.
    return "TaskTransactionTypeComposite{" + (this.mId != 0 ? (this.mId + ",") : "") + "'"
        + getDataRef().toString() + "'}";
  }
}
