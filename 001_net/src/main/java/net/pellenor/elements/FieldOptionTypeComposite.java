/*
 * Serializable composite form of a field option type, holding id, name and description with
 * non-null defaults.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class FieldOptionTypeComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1;
  private Long mId = new Long(0L);
  private String mName = "";
  private String mDescription = "";

  @Override
  public DataRef getDataRef() {
    // The reference is built anew on each call from the current id and name, so registering under
    // it depends on both being set first.
    return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "FieldOptionType");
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

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(final String value) {
    mDescription = value;
  }

  public String toString() {
       // A zero id is left out of the text, as in FieldOptionTree.
       return "FieldOptionTypeComposite{" + (mId != 0 ? (mId + ",") : "") + "'" + getDataRef().toString() + "'}";
   }

}
