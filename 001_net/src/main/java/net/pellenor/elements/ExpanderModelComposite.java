/*
 * Holds only an expander model's id and name, starting at 0 and empty, and builds a fresh DataRef
 * from them on every call, so the reference follows the latest setter values.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Composite form of an ExpanderModel, the target of an ExpanderVersion's expanderModel link.
 */
public class ExpanderModelComposite implements CompositeProjection, Serializable {

  private static final long serialVersionUID = 1L;

  private Long mId = new Long(0);
  private String mName = "";

  @Override
  public DataRef getDataRef() {
    return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ExpanderModel");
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

  @Override
  public String toString() {
    // Id 0 counts as unset and is left out, giving ExpanderModelComposite{'<ref>'}, whereas id 7
    // gives ExpanderModelComposite{7,'<ref>'}.
    return "ExpanderModelComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
  }
}
