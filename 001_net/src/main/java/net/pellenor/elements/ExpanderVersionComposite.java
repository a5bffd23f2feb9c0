/*
 * Serializable composite for an expander version, holding an id, name, description, a disabled
 * value kept as a String, and an expander model. The constructor fills the id with 0 and the
 * strings with empty text, and leaves the model null. getDataRef builds a new DataRef on each call
 * from the id and name plus fixed component, package and type strings.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpanderVersionComposite
  implements CompositeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId;

  private String mName;

  private String mDescription;

  private String mDisabled;

  private ExpanderModelComposite mExpanderModel;


  public ExpanderVersionComposite() {
    this.mId = new Long(0);
    this.mName = "";
    this.mDescription = "";
    this.mDisabled = "";
  }


  @Override
  public DataRef getDataRef() {
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ExpanderVersion");
  }


  public Long getId() {
    return mId;
  }


  public void setId(Long id) {
    mId = id;
  }


  @Override
  public String getName() {
    return mName;
  }


  @Override
  public void setName(String name) {
    mName = name;
  }


  public String getDescription() {
    return mDescription;
  }


  public void setDescription(String description) {
    mDescription = description;
  }


  public String getDisabled() {
    return mDisabled;
  }


  public void setDisabled(String disabled) {
    mDisabled = disabled;
  }


  public ExpanderModelComposite getExpanderModel() {
    return mExpanderModel;
  }


  public void setExpanderModel(ExpanderModelComposite expanderModel) {
    mExpanderModel = expanderModel;
  }


  @Override
  public String toString() {
    // The id is shown only when it is nonzero: id 5 gives "ExpanderVersionComposite{5,'…'}", and
    // id 0 gives just the quoted DataRef. mId must not be null here, or longValue() throws.
    return "ExpanderVersionComposite{"
           + ((mId.longValue() != 0) ? mId + "," : "")
           + "'" + getDataRef().toString()
           + "'}";
  }

}
