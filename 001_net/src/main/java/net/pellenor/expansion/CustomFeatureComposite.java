package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Represents a CustomFeature together with its linked Expansion as a composite structure.<br/>
 *<br/>
 */
public class CustomFeatureComposite implements CompositeProjection, Serializable
{
  private static final long serialVersionUID = 1L;

  private Long mId = new Long(0);
  private String mName = "";
  /**
   * Starts null, unlike id and name; null means no expansion is linked.
   */
  private ExpansionComposite mExpansion;

  @Override
  public DataRef getDataRef() {
    // Rebuilt from the current id and name on each call, with type "CustomFeature".
    return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "CustomFeature");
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

  public ExpansionComposite getExpansion() {
    return mExpansion;
  }

  public void setExpansion(ExpansionComposite expansion) {
    mExpansion = expansion;
  }

  /**
   * Generate a description for inclusion in logs, etc. This should usually include the name and the id fields
   * for easy identification.
   */
  @Override
  public String toString() {
    // The id is shown only when non-zero. For example, id 3 gives
    // "CustomFeatureComposite{3,'<ref>'}".
    return "CustomFeatureComposite{"+(mId != 0 ? mId+"," : "")+"'"+getDataRef().toString()+"'}";
  }
}
