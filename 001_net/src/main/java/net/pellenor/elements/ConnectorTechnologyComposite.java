package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Composite representation of a Composite connectorTechnology
 */

public class ConnectorTechnologyComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * An id of 0 means there is no local database id, and toString leaves the id out in that case.
	 */
	private Long mId = new Long(0);
    private String mName = "";

    /**
	 * @return Globalized database neutral id of this connectorTechnology
	 */
    @Override
    public DataRef getDataRef() {
		// A new DataRef is built on every call from the current id and name, so it reflects later
		// setId and setName calls.
		return new DataRef(mId, mName,
				"elements",
				"net.pellenor.elements",
				"ConnectorTechnology");
	}

    /**
	 * @return Local database id of this connectorTechnology
	 */
	public Long getId() {
		return mId;
	}

	public void setId(Long id) {
		this.mId = id;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public void setName(String name) {
		this.mName = name;
	}
	
	@Override
	public String toString() {
		return "ConnectorTechnologyComposite{" +
				((mId != 0) ? mId + "," : "") +
				"'" + getDataRef().toString() + "'" +
				"}";
	}

}
