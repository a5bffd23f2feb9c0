/*
 * Holds the id, name, description and child option trees of a flow option type, and exposes them
 * as a tree projection. Identity is reported through a DataRef built from the id and name. A new
 * instance starts with id 0, empty strings and an empty option list.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FlowOptionTypeTree
		implements TreeProjection, Serializable {

	private static final long serialVersionUID = 1L;

	private Long mId;

	private String mName;

	private String mDescription;

	/**
	 * Collections.emptyList() is immutable, so callers must supply their own list through
	 * setOptions before adding children.
	 */
	private List<OptionTree> options = Collections.emptyList();

	public FlowOptionTypeTree() {
		mId = new Long(0);
		mName = "";
		mDescription = "";
	}

	@Override
	public DataRef getDataRef() {
		// Built anew on each call, so it always reflects the current id and name; the other three
		// arguments are fixed.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements" , "FlowOptionType");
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
		// An id of 0 is left out, so a new instance prints only its DataRef.
		return "FlowOptionTypeTree{" +
			( (mId != 0L) ? (mId + ",") : "") +
			"'" + (getDataRef().toString()) + "'}";
	}

}
