/*
 * Holds an anchor's id, its name and a link to its ExpanderComposite; it is the composite
 * counterpart of AnchorTree. Its DataRef is rebuilt from the id and name on each call. The
 * registrar and the factory use that DataRef as the key, so the id and name should be final before
 * registration.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class AnchorComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;
  /**
   * toString unboxes this value when comparing it with 0, so it needs an id that is not null.
   */
  private Long mId = new Long(0);
  private String mName = "";
  /**
   * This may be null; AnchorCompositeToTree turns a null expander into NullDataRef.EMPTY_DATA_REF.
   */
  private ExpanderComposite mExpander;

  //---------------------------------------------------------------------------------
  public DataRef getDataRef() {
    // A new DataRef is built on every call from the current id and name. For example, id 0 and
    // name "a" give DataRef(0, "a", "solraTia", "net.pellenor.elements", "Anchor").
    return new DataRef(mId, mName, "solraTia", "net.pellenor.elements", "Anchor");
  }

  //---------------------------------------------------------------------------------
  public Long getId() { return mId; }
  public void setId(Long id) { mId = id; }

  //---------------------------------------------------------------------------------
  public String getName() { return mName; }
  public void setName(String name) { mName = name; }

  //---------------------------------------------------------------------------------
  public ExpanderComposite getExpander() { return mExpander; }
  public void setExpander(ExpanderComposite expander) { mExpander = expander; }

  //---------------------------------------------------------------------------------
  public String toString() {
    String s = "AnchorComposite{";
    // An id of 0 is left out. For example, id 5 gives "AnchorComposite{5," followed by the quoted
    // DataRef text, while id 0 gives "AnchorComposite{" followed directly by the quote.
    s += (mId != 0 ? mId + "," : "");
    s += "'" + getDataRef().toString() + "'}";
    return s;
  }
}
