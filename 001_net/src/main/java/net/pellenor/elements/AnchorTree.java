/*
 * Holds the tree side of an anchor: its id, its name and its expander as a DataRef rather than an
 * object. Its DataRef is built from the id and name with the same fixed fields as
 * AnchorComposite's, so a tree and a composite with the same id and name give references with the
 * same fields.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class AnchorTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;
  private Long mId = new Long(0);
  private String mName = "";
  /**
   * AnchorCompositeToTree always replaces this default, setting either the expander's DataRef or
   * EMPTY_DATA_REF.
   */
  private DataRef mExpander = new DataRef();

  //---------------------------------------------------------------------------------
  @Override
  public DataRef getDataRef() {
    return new DataRef(mId, mName, "solraTia", "net.pellenor.elements", "Anchor");
  }

  public Long getId() { return mId; }
  public void setId(Long id) { mId = id; }

  public DataRef getExpander() { return mExpander; }
  public void setExpander(DataRef expander) { mExpander = expander; }

  public String getName() { return mName; }
  public void setName(String name) { mName = name; }

  //---------------------------------------------------------------------------------
  public String toString() {
    String s = "AnchorTree{";
    // As in AnchorComposite, an id of 0 is left out and a null id cannot be unboxed here.
    s += (mId != 0 ? mId + "," : "");
    s += "'" + getDataRef().toString() + "'}";
    return s;
  }
}
