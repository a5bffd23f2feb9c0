/*
 * Serializable composite for an expanded expansion resource. It is identified by id and name and
 * holds references to an expansion composite and an expansion resource composite.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ExpandedExpansionResourceComposite
		implements CompositeProjection, java.io.Serializable {
    private static final long serialVersionUID = 1L;
	private Long mId = 0L;
  private String mName = "";
  /**
   * Both references stay null until a mapper sets them.
   */
  private ExpansionComposite mExpansion;
  private ExpansionResourceComposite mExpansionResource;

	@Override
	public DataRef getDataRef() {
		// The DataRef is rebuilt on every call from the current id and name, so register this
		// composite only after both are set.
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ExpandedExpansionResource");
	}

	public Long getId() {
		return mId;
	}

	public void setId(final Long id) {
		this.mId = id;
	}

	@Override
  	public String getName() {
		return this.mName;
	}

	@Override
  	public void setName(final String name) {
		this.mName = name;
	}

  public ExpansionComposite getExpansion() {
      return this.mExpansion;
  }

  public void setExpansion(final ExpansionComposite expansion) {
      this.mExpansion = expansion;
  }

  public ExpansionResourceComposite getExpansionResource() {
      return this.mExpansionResource;
  }

  public void setExpansionResource(final ExpansionResourceComposite expansionResource) {
      this.mExpansionResource = expansionResource;
  }

	@Override
	public String toString() {
		return "ExpandedExpansionResourceComposite{" + (mId != 0L ? mId + "," : "") +
            "'" + this.getDataRef().toString() + "'}";
	}

}
