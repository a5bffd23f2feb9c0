/*
 * Serializable holder for one DataFlowTask as stored or sent. It keeps an id, a name and a type
 * string, plus DataRefs to the flow element, the four data states and the application. The fields
 * start as id 0, empty strings and new default DataRefs. getDataRef builds a new DataRef from the
 * current id and name with a fixed module, package and type, and toString prints that DataRef.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * The data contained in an DataFlowTask as stored in a file or sent over a network.
 *
 */
public class DataFlowTaskTree implements TreeProjection, Serializable {

  private static final long serialVersionUID = 1;

  /**
   * An id of 0 means no id; toString leaves the id prefix out when it is 0.
   */
  private Long mId = new Long(0L);
  private String mName = "";
  private DataRef mFlowElement = new DataRef();
  private DataRef mBeginState = new DataRef();
  private DataRef mEndState = new DataRef();
  private DataRef mFailedState = new DataRef();
  private DataRef mInterimState = new DataRef();
  private String mType = "";
  private DataRef mApplication = new DataRef();

   public DataFlowTaskTree() {

  }

  /**
   * Creates a DataRef from the info held in this tree
   *
   * @return A DataRef from the info.
   */
  @Override
  public DataRef getDataRef() {

    // Each call builds a new DataRef from the current id and name, so the result follows any
    // earlier setId or setName.
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "DataFlowTask");
  }

  public Long getId() {
    return mId;
  }

  /**
   * Null is accepted, but toString then throws a NullPointerException when it compares mId with 0.
   */
  public void setId(Long id) {
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public DataRef getFlowElement() {
    return mFlowElement;
  }

  public void setFlowElement(DataRef flowElement) {
    mFlowElement = flowElement;
  }

  public DataRef getBeginState() {
    return mBeginState;
  }

  public void setBeginState(DataRef beginState) {
    mBeginState = beginState;
  }

  public DataRef getEndState() {
    return mEndState;
  }

  public void setEndState(DataRef endState) {
    mEndState = endState;
  }

  public DataRef getFailedState() {
    return mFailedState;
  }

  public void setFailedState(DataRef failedState) {
    mFailedState = failedState;
  }

  public DataRef getInterimState() {
    return mInterimState;
  }

  public void setInterimState(DataRef interimState) {
    mInterimState = interimState;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

  public DataRef getApplication() {
    return mApplication;
  }

  public void setApplication(DataRef application) {
    mApplication = application;
  }

  @Override
  public String toString() {
    // The Long is unboxed for this comparison. For example, id 5 gives "DataFlowTaskTree{5,'…'}",
    // while id 0 gives "DataFlowTaskTree{'…'}", with the DataRef text inside the quotes.
    return "DataFlowTaskTree{" +
      ((mId != 0) ? mId + "," : "") +
      "'" + getDataRef().toString() + "'}";
  }

}
