/*
 * Holds an ExpansionTargetElement in reference form: id, name, and the expansion goal as a DataRef
 * instead of an object. The class is serializable.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionTargetElementTree implements TreeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Defaults are id 0, an empty name and a no-argument DataRef, so a fresh tree has no null
   * fields.
   */
  private Long mId = new Long(0);
  private String mName = "";
  private DataRef mExpansionGoal = new DataRef();


  public ExpansionTargetElementTree() { }


  /**
   * A new DataRef is built on each call from the current id and name, so later setId or setName
   * calls change later results.
   */
  public DataRef getDataRef() {
    return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionTargetElement");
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

  public DataRef getExpansionGoal() {
    return mExpansionGoal;
  }

  public void setExpansionGoal(DataRef expansionGoal) {
    this.mExpansionGoal = expansionGoal;
  }


  public String toString() {
    // mId != 0 unboxes the Long, so a null id throws NullPointerException. Id 0 is left out: id 5
    // gives "ExpansionTargetElementTree{5,'...'}", while id 0 gives
    // "ExpansionTargetElementTree{'...'}".
    return "ExpansionTargetElementTree{" + ((mId != 0) ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
  }
}
