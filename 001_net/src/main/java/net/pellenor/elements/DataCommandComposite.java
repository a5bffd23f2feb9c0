/*
 * Holds a resolved data command: plain settings plus a link to its DataElementComposite and a list
 * of ConnectorFieldComposite children. Its DataRef is derived from the id, the name and the data
 * element's own ref. Equality uses only the data element and the name, so the id and the other
 * settings do not affect equals or hashCode.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class DataCommandComposite implements CompositeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mDisabled;
  private Boolean mHasTargetInstance;
  private Boolean mHasLog;
  private String mDescription;
  private DataElementComposite mDataElement;
  private List<ConnectorFieldComposite> mConnectorFields;

  public DataCommandComposite() {
    // Starts as Collections.emptyList(), which rejects add, so a list has to be supplied through
    // setConnectorFields rather than added to the default.
    mConnectorFields = Collections.emptyList();
    mId = new Long(0L);
    mName = "";
    mDisabled = "";
    mHasTargetInstance = Boolean.FALSE;
    mHasLog = Boolean.FALSE;
    mDescription = "";
  }

  @Override
  public DataCommandDataRef getDataRef() {
    // With no data element set, the ref uses NullDataRef.EMPTY_DATA_REF, so getDataRef and
    // toString work on a fresh instance.
    return new DataCommandDataRef(mId, mName, mDataElement == null ? NullDataRef.EMPTY_DATA_REF : mDataElement.getDataRef());
  }

  public Long getId() {
    return mId;
  }

  public void setId(Long id) {
    this.mId = id;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public void setName(String name) {
    this.mName = name;
  }

  public String getDisabled() {
    return mDisabled;
  }

  public void setDisabled(String disabled) {
    this.mDisabled = disabled;
  }

  public Boolean getHasTargetInstance() {
    return mHasTargetInstance;
  }

  public void setHasTargetInstance(Boolean hasTargetInstance) {
    this.mHasTargetInstance = hasTargetInstance;
  }

  public Boolean getHasLog() {
    return mHasLog;
  }

  public void setHasLog(Boolean hasLog) {
    this.mHasLog = hasLog;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    this.mDescription = description;
  }

  public DataElementComposite getDataElement() {
    return mDataElement;
  }

  public void setDataElement(DataElementComposite dataElement) {
    this.mDataElement = dataElement;
  }

  public List<ConnectorFieldComposite> getConnectorFields() {
    return mConnectorFields;
  }

  public void setConnectorFields(List<ConnectorFieldComposite> connectorFields) {
    this.mConnectorFields = connectorFields;
  }

  @Override
  public String toString() {
    return "DataCommandComposite{" +
        (mId != 0 ? mId + "," : "") +
        "'" + getDataRef().toString() + "'" +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    DataCommandComposite that = (DataCommandComposite) o;
    // Objects.equals accepts null data elements, so two fresh instances with equal names compare
    // equal. hashCode hashes the same two fields so that equal objects get equal hashes.
    return Objects.equals(mDataElement, that.mDataElement) && mName.equals(that.mName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mDataElement, mName);
  }

}
