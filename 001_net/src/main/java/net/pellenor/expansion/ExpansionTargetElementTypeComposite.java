/*
 * Holds an ExpansionTargetElementType in linked form: id, name and the ExpansionGoalComposite
 * object itself. Its DataRef is derived from the id and name.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionTargetElementTypeComposite implements CompositeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId  = new Long(0);
  private String mName  = "";
  /**
   * Has no default, so it stays null until set; the composite-to-tree mapping turns that null into
   * the empty reference.
   */
  private ExpansionGoalComposite mExpansionGoal;


  public ExpansionTargetElementTypeComposite() { }


  /**
   * Built fresh on each call. The only difference from an ExpansionTargetElement reference with
   * the same id and name is the last field, "ExpansionTargetElementType".
   */
  public DataRef getDataRef() {
    return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpansionTargetElementType");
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

  public ExpansionGoalComposite getExpansionGoal() {
    return mExpansionGoal;
  }

  public void setExpansionGoal(ExpansionGoalComposite expansionGoal) {
    this.mExpansionGoal = expansionGoal;
  }


  public String toString() {
    // A null id throws NullPointerException when unboxed for the != 0 test. Id 0 is omitted from
    // the prefix.
    return "ExpansionTargetElementTypeComposite{" + ((mId != 0) ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
  }
}
