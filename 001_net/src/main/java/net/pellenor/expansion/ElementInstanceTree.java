/*
 * Holds one element instance as read from XML: an id, a name, the element text, the element type,
 * and references to its expansion and its parent element. Each field starts as zero, an empty
 * string or a new DataRef rather than null.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ElementInstanceTree implements TreeProjection, java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId = 0L;
	private String mName = "";
  private String mElement = "";
  private String mElementType = "";
  private DataRef mExpansion = new DataRef();
  private DataRef mParentElement = new DataRef();

	@Override
	public DataRef getDataRef() {
		// Builds a new DataRef on every call from the current id and name. A DataRef taken before
		// setId or setName keeps the old values.
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ElementInstance");
	}

	public Long getId() {
		return mId;
	}

	public void setId(final Long id) {
		this.mId = id;
	}

	public String getName() {
		return this.mName;
	}

	public void setName(final String name) {
		this.mName = name;
	}

  public String getElement() {
      return this.mElement;
  }

  public void setElement(final String element) {
      this.mElement = element;
  }

  public String getElementType() {
      return this.mElementType;
  }

  public void setElementType(final String elementType) {
      this.mElementType = elementType;
  }

  public DataRef getExpansion() {
      return this.mExpansion;
  }

  public void setExpansion(final DataRef expansion) {
      this.mExpansion = expansion;
  }

  public DataRef getParentElement() {
      return this.mParentElement;
  }

  public void setParentElement(final DataRef parentElement) {
      this.mParentElement = parentElement;
  }

	@Override
	public String toString() {
		// The id prefix is left out while the id is zero. For example, id 7 gives a leading "7,"
		// but id 0 gives none.
		return "ElementInstanceTree{" + (mId != 0L ? mId + "," : "") +
            "'" + this.getDataRef().toString() + "'}";
	}

}
