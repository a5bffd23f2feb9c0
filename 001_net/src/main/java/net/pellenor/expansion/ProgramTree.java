/*
 * Serializable tree form of a program: id, name, references to its expansion configuration and
 * type, technology references, module trees and an arbitrary programElement projection. Its
 * DataRef is computed from id and name plus three fixed strings, so changing either one changes
 * the reference. The setters store the given objects directly, so lists passed in stay shared with
 * the caller.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ProgramTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;
	private DataRef mExpansionConfiguration;
	private DataRef mType;
	private List<DataRef> mTechnologies;
	/**
	 * Modules start as Collections.emptyList(), which is immutable, so adding through getModules
	 * throws UnsupportedOperationException until setModules supplies a mutable list. Technologies,
	 * in contrast, start as a mutable ArrayList.
	 */
	private List<ModuleTree> mModules = Collections.emptyList();
	private TreeProjection programElement;


	public ProgramTree() {
		this.mId = new Long(0);
		this.mName = "";
		this.mExpansionConfiguration = new DataRef();
		this.mType = new DataRef();
		this.mTechnologies = new ArrayList<DataRef>();
	}


	/**
	 * A new DataRef is built on each call; id 7 and name "core" give DataRef(7, "core",
	 * "solraTia", "net.pellenor.expansion", "Program").
	 */
	@Override
	public DataRef getDataRef() {
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "Program");
	}

	public Long getId() {
		return mId;
	}
	public void setId(Long id) {
		this.mId = id;
	}

	public String getName() {
		return mName;
	}
	public void setName(String name) {
		this.mName = name;
	}

	public DataRef getExpansionConfiguration() {
		return mExpansionConfiguration;
	}
	public void setExpansionConfiguration(DataRef expansionConfiguration) {
		this.mExpansionConfiguration = expansionConfiguration;
	}

	public DataRef getType() {
		return mType;
	}
	public void setType(DataRef type) {
		this.mType = type;
	}

	public List<DataRef> getTechnologies() {
		return mTechnologies;
	}
	public void setTechnologies(List<DataRef> technologies) {
		this.mTechnologies = technologies;
	}

	public List<ModuleTree> getModules() {
		return mModules;
	}
	public void setModules(List<ModuleTree> modules) {
		this.mModules = modules;
	}


	/**
	 * The id prefix appears only when it is non-zero: id 7 gives ProgramTree{7,'ref'}, while id 0
	 * gives ProgramTree{'ref'}.
	 */
	public String toString() {
		return "ProgramTree{"
				+ ((mId != 0 ? mId + "," : "")
						+ ("'" + getDataRef().toString() + "'"))
						+ "}";
	}


	public TreeProjection getProgramElement() {
		return programElement;
	}

	public void setProgramElement(TreeProjection programElement) {
		this.programElement = programElement;
	}
}
