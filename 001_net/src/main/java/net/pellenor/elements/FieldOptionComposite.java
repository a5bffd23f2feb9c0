/*
 * Serializable composite form of a field option: an id, a name and a raw string value, plus links
 * to its owning FieldComposite and its FieldOptionTypeComposite.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class FieldOptionComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Defaults are id 0 and an empty name, so a new instance already yields a DataRef; the field and
   * option type links start null.
   */
  private Long mId = Long.valueOf(0);
  private String mName = "";
  private String mValue = "";
  private FieldComposite mField;
  private FieldOptionTypeComposite mFieldOptionType;

  public FieldOptionComposite() {
  }

  @Override
public DataRef getDataRef() {
    // Built anew on every call from the current id and name with fixed module, package and
    // FieldOption type strings, so it reflects any later setId or setName.
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "FieldOption");
  }

  public Long getId() {
    return mId;
  }

  public void setId(Long value) {
    mId = value;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public void setName(String value) {
    mName = value;
  }

  public String getValue() {
    return mValue;
  }

  public void setValue(String value) {
    mValue = value;
  }

  public FieldComposite getField() {
    return mField;
  }

  public void setField(FieldComposite value) {
    mField = value;
  }

  public FieldOptionTypeComposite getFieldOptionType() {
    return mFieldOptionType;
  }

  public void setFieldOptionType(FieldOptionTypeComposite value) {
    mFieldOptionType = value;
  }

  @Override
public String toString() {
    // The id prefix appears only when it is nonzero: id 7 gives
    // FieldOptionComposite{7,'<dataRef>'}, while id 0 gives FieldOptionComposite{'<dataRef>'}.
    return "FieldOptionComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
  }
}
