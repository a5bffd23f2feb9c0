/*
 * Serializable holder for an ExpansionGoal: an id, a name and three lists of child trees, with its
 * DataRef computed from id and name on request.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionGoalTree  implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1;

  @Override
  public DataRef getDataRef() {
    // Builds a new DataRef on every call, so a later setId or setName changes what the next call
    // returns.
    return new DataRef(mId, mName,"solraTia", "net.pellenor.expansion", "ExpansionGoal");
  }


  /**
   * Defaults to 0, which toString treats as having no id.
   */
  private Long mId = new Long(0);

  private String mName = "";

  /**
   * Defaults to an immutable empty list, so adding through the getter throws
   * UnsupportedOperationException until a setter supplies a mutable list. The other two lists
   * behave the same way.
   */
  private List<ExpansionTargetElementTree> mExpansionTargetElements = Collections.emptyList();

  private List<ExpansionTargetElementTypeTree> mExpansionTargetElementTypes = Collections.emptyList();

  private List<ExpansionTargetExpanderTree> mExpansionTargetExpanders = Collections.emptyList();



  public ExpansionGoalTree() {
    // Empty constructor
  }

  public Long getId() {
    return mId;
  }

  /**
   *
   * Set the database identifier for the ExpansionGoalTree
   * @param id - database identifier
   */
  public void setId(Long id) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  /**
   *
   * Set the name for the ExpansionGoal
   * @param name - name of ExpansionGoal
   */
  public void setName(String name) {
    mName = name;
  }


  public List<ExpansionTargetElementTree> getExpansionTargetElements() {
    return mExpansionTargetElements;
  }

  public void setExpansionTargetElements(
      List<ExpansionTargetElementTree> expansionTargetElements) {
    // Stores the caller's list object itself, so later changes the caller makes to that list show
    // in this tree.
    mExpansionTargetElements = expansionTargetElements;
  }

  public List<ExpansionTargetElementTypeTree> getExpansionTargetElementTypes() {
    return mExpansionTargetElementTypes;
  }

  public void setExpansionTargetElementTypes(
      List<ExpansionTargetElementTypeTree> expansionTargetElementTypes) {
    mExpansionTargetElementTypes = expansionTargetElementTypes;
  }

  public List<ExpansionTargetExpanderTree> getExpansionTargetExpanders() {
    return mExpansionTargetExpanders;
  }

  public void setExpansionTargetExpanders(
      List<ExpansionTargetExpanderTree> expansionTargetExpanders) {
    mExpansionTargetExpanders = expansionTargetExpanders;
  }

  @Override
  public String toString() {
    // An id of 0 is left out. With id 5 the text is ExpansionGoalTree{5,'…'} with the DataRef's
    // own text inside the quotes; with id 0 only the quoted part appears. The comparison unboxes
    // mId, so a null id throws NullPointerException here.
    return "ExpansionGoalTree{" +
            (mId != 0 ? mId + "," : "") +
            "\'" + getDataRef().toString() + "\'" +
    '}';
  }
}
