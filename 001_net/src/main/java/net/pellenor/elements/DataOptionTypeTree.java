/*
 * Holds a serializable tree view of a data option type: an id, a name, a description and a list of
 * option subtrees. getDataRef builds a reference from the current id and name, using fixed module,
 * package and type strings, and toString embeds that reference.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataOptionTypeTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;
	private String mDescription;
	/**
	 * This starts as the immutable empty list, so adding through getOptions() before setOptions
	 * throws UnsupportedOperationException.
	 */
	private List<OptionTree> options = Collections.emptyList();

	public DataOptionTypeTree() {
		mId = new Long(0);
		mName = "";
		mDescription = "";
	}

	@Override
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "DataOptionType");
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
		this.mName = name;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}

	public List<OptionTree> getOptions() {
		return options;
	}

	public void setOptions(List<OptionTree> options) {
		this.options = options;
	}

	@Override
	public String toString() {
		// An id of 0 is left out, so id 5 gives "DataOptionTypeTree{5,'…'}" while a new instance
		// gives "DataOptionTypeTree{'…'}".
		return "DataOptionTypeTree{" +
				((mId != 0) ? (mId + ",") : "") +
				"'" + getDataRef().toString() + "'}";
	}
}
