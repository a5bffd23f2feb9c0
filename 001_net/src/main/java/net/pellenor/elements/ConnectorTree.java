/*
 * Holds one connector as a serializable tree: its id, name and status, references to its
 * component, technology and type, and its nested data element connectors. The data reference is
 * built from id, name and component, so changing any of these changes the key under which
 * converters register and find this connector.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ConnectorTree implements TreeProjection, Serializable {

  private static final long serialVersionUID = 1L;
  
  private Long              mId;

  private String            mName;
  private DataRef            mComponent;
  
  private DataRef            mTechnology;
  private String            mStatus;
  private DataRef            mType;

  private List<DataElementConnectorTree>  mDataElementConnectors;

  /**
   * Every field starts non-null: id 0, empty strings, fresh DataRefs and an immutable empty list.
   * A connector list must therefore be set through the setter rather than added to.
   */
  public ConnectorTree() {
    mId = new Long(0);
    mName = "";
    mComponent = new DataRef();
    mTechnology = new DataRef();
    mStatus = "";
    mType = new DataRef();
    mDataElementConnectors = Collections.emptyList();
  }

  @Override
  public ConnectorDataRef getDataRef() {
    // A new reference is built on each call from the current field values.
    return new ConnectorDataRef(mId, mName, mComponent);
  }

  // region [class attributes]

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

  public DataRef getComponent() {
    return this.mComponent;
  }
  public void setComponent(DataRef parent) {
    this.mComponent = parent;
  }

  public DataRef getTechnology() {
    return mTechnology;
  }
  public void setTechnology(DataRef technology) {
    this.mTechnology = technology;
  }

  public String getStatus() {
    return mStatus;
  }
  public void setStatus(String status) {
    this.mStatus = status;
  }

  public DataRef getType() {
    return this.mType;
  }
  public void setType(DataRef parent) {
    this.mType = parent;
  }

  public List<DataElementConnectorTree> getDataElementConnectors() {
    return mDataElementConnectors;
  }
  public void setDataElementConnectors(List<DataElementConnectorTree> dataElementConnectors) {
    mDataElementConnectors = dataElementConnectors;
  }

  // endregion [class attributes]

  @Override
  public String toString() {
    // The id prefix appears only when the id is non-zero; for example, id 5 gives
    // ConnectorTree{5,'<ref>'}.
    return "ConnectorTree{" +
      (mId != 0 ? mId + "," : "") +
      "\'" + getDataRef().toString() + "\'" +
      "}";
  }
}
