/*
 * Holds one data-child record as plain mutable fields, with an identifying DataRef built on demand
 * from those fields.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataChildTree implements TreeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private DataRef mDataElement;
  private String mChildComponent;
  private String mChildElement;
  private String mChildField;

  /**
   * All fields start non-null (id 0, empty strings, a new DataRef), so getters return non-null
   * values until a setter stores null.
   */
  public DataChildTree() {
    mId = new Long(0L);
    mName = "";
    mDataElement = new DataRef();
    mChildComponent = "";
    mChildElement = "";
    mChildField = "";
  }

  /**
   * Builds a fresh ref on each call from the id, name, data element, child component and child
   * element. childField is not passed, so it has no effect on the ref.
   */
  @Override
  public DataChildDataRef getDataRef() {
    return new DataChildDataRef(mId, mName, mDataElement, mChildComponent, mChildElement);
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

  public DataRef getDataElement() {
    return mDataElement;
  }

  public void setDataElement(DataRef dataElement) {
    this.mDataElement = dataElement;
  }

  public String getChildComponent() {
    return mChildComponent;
  }

  public void setChildComponent(String childComponent) {
    this.mChildComponent = childComponent;
  }

  public String getChildElement() {
    return mChildElement;
  }

  public void setChildElement(String childElement) {
    this.mChildElement = childElement;
  }

  public String getChildField() {
    return mChildField;
  }

  public void setChildField(String childField) {
    this.mChildField = childField;
  }

  @Override
  public String toString() {
    // The id prefix appears only for a nonzero id: id 5 gives DataChildTree{5,'<ref>'}, while id 0
    // gives DataChildTree{'<ref>'}.
    return "DataChildTree{" +
        (mId != 0 ? mId + "," : "") +
        "'" + getDataRef().toString() + "'" +
        '}';
  }

}
