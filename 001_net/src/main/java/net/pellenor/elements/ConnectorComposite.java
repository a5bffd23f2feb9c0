/*
 * Holds one connector as a serializable composite: id, name, status, owning component, technology,
 * type and its data element connectors. Its data reference combines id, name and the component's
 * reference. Equality and hash use only component and name, so two connectors with different ids,
 * status, technology or type still count as equal.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class ConnectorComposite
  implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mStatus;
  private ComponentComposite mComponent;
  private ConnectorTechnologyComposite mTechnology;
  private ConnectorTypeComposite mType;
  /**
   * The default is an immutable empty list, so adding to it throws UnsupportedOperationException.
   * Replace it through setDataElementConnectors instead.
   */
  private List<DataElementConnectorComposite> mDataElementConnectors = Collections.emptyList();

  public ConnectorComposite() {
    mId = new Long(0);
    mName = "";
    mStatus = "";
  }

  public ConnectorDataRef getDataRef() {
    // With no component set, the reference uses the empty data reference in its place.
    return new ConnectorDataRef(mId, mName, mComponent == null?NullDataRef.EMPTY_DATA_REF:mComponent.getDataRef());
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

  public String getStatus() {
    return mStatus;
  }

  public void setStatus(String status) {
    mStatus = status;
  }

  public ComponentComposite getComponent() {
    return mComponent;
  }

  public void setComponent(ComponentComposite component) {
    mComponent = component;
  }

  public ConnectorTechnologyComposite getTechnology() {
    return mTechnology;
  }

  public void setTechnology(ConnectorTechnologyComposite technology) {
    mTechnology = technology;
  }

  public ConnectorTypeComposite getType() {
    return mType;
  }

  public void setType(ConnectorTypeComposite type) {
    mType = type;
  }

  public List<DataElementConnectorComposite> getDataElementConnectors() {
    return mDataElementConnectors;
  }

  public void setDataElementConnectors(List<DataElementConnectorComposite> dataElementConnectors) {
    mDataElementConnectors = dataElementConnectors;
  }

  public String toString() {
    return "ConnectorComposite{" +
      ((mId == 0)?"":mId + ",") +
      "'" + getDataRef().toString() + "'" +
      "}";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ConnectorComposite that = (ConnectorComposite) o;
    // Component may be null on both sides, but a null name on this object throws
    // NullPointerException.
    return Objects.equals(mComponent, that.mComponent) && mName.equals(that.mName);
  }

  @Override
  public int hashCode() {

    // Uses the same two fields as equals, keeping equal objects' hashes equal.
    return Objects.hash(mComponent, mName);
  }
}
