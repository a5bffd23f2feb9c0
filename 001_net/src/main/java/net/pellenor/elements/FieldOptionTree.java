/*
 * Serializable tree form of a field option: id, name, value, and references to its field and its
 * option type, each starting from a non-null default.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FieldOptionTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1;
  private Long mId = new Long(0L);
  private String mName = "";
  private DataRef mField = new DataRef();
  private String mValue = "";
  private DataRef mFieldOptionType = new DataRef();

  @Override
  public DataRef getDataRef() {
    // The reference is rebuilt on every call from the current id and name plus fixed type strings,
    // so it changes whenever either setter runs.
    return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "FieldOption");
  }

  public Long getId() {
    return mId;
  }

  public void setId(final Long value) {
    mId = value;
  }

  public String getName() {
    return mName;
  }

  public void setName(final String value) {
    mName = value;
  }

  public DataRef getField() {
    return mField;
  }
  public void setField(final DataRef value) {
    mField = value;
  }

  public String getValue() {
    return mValue;
  }

  public void setValue(final String value) {
    mValue = value;
  }

  public DataRef getFieldOptionType() {
    return mFieldOptionType;
  }
  public void setFieldOptionType(final DataRef value) {
    mFieldOptionType = value;
  }

  public String toString() {
       // The id is shown only when it is non-zero: id 7 gives FieldOptionTree{7,'<ref>'} and id 0
       // gives FieldOptionTree{'<ref>'}.
       return "FieldOptionTree{" + (mId != 0 ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
   }

}
