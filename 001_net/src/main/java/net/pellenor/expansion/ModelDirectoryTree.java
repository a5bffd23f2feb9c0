/*
 * Serializable data holder for a model directory: an id, a name, a directory path and a reference
 * to expansion settings. Defaults are id 0, empty strings and a new DataRef, so no field starts
 * out null.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ModelDirectoryTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1;

	private Long mId = new Long(0);
	private String mName = "";

	private String mDirectory = "";
	private DataRef mExpansionSettings = new DataRef();

	@Override
	public DataRef getDataRef() {
		// A new DataRef is built on every call from the current id and name plus fixed namespace
		// parts, so it changes whenever setId or setName runs later.
		return new DataRef(this.mId, this.mName, "solraTia", "net.pellenor.expansion",
				"ModelDirectory");
	}

	public Long getId() {
		return this.mId;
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

	public String getDirectory() {
		return this.mDirectory;
	}

	public void setDirectory(final String directory) {
		this.mDirectory = directory;
	}

	public DataRef getExpansionSettings() {
		return this.mExpansionSettings;
	}

	public void setExpansionSettings(final DataRef expansionSettings) {
		this.mExpansionSettings = expansionSettings;
	}

	@Override
	public String toString() {
		// The id prefix appears only for a nonzero id. For example, id 5 gives
		// "ModelDirectoryTree{5,'...'}", while id 0 leaves the prefix out. The comparison unboxes
		// mId, so an id set to null throws NullPointerException here.
		return "ModelDirectoryTree{" + (this.mId != 0 ? this.mId + "," : "") + "'"
				+ this.getDataRef().toString() + "'" + "}";
	}
}
