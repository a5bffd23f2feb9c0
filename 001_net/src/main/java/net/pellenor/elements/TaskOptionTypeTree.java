/*
 * Serializable tree projection of a task option type, holding an id, name, description and its
 * option trees. Its data reference is built from the current id and name, so it follows later
 * setter calls.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class TaskOptionTypeTree implements TreeProjection, Serializable
{
	private static final long serialVersionUID = 1L;
	
	private Long mId;
	private String mName;
	private String mDescription;
	/**
	 * The default empty list cannot be modified, so callers must call setOptions before adding
	 * options.
	 */
	private List<OptionTree> options = Collections.emptyList();
	
	public TaskOptionTypeTree()
	{
		// Defaults are id zero and empty strings, so a fresh tree reads as unsaved.
		this.mId = new Long(0l);
		this.mName = "";
		this.mDescription = "";
	}

	@Override
	public DataRef getDataRef() {
		// Builds a new reference on each call; only the id and name vary, and the other three
		// parts are fixed.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "TaskOptionType");
	}
	
	public Long getId()
	{
		return mId;
	}
	
	public void setId(Long id)
	{
		this.mId = id;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public void setName(String name)
	{
		this.mName = name;
	}
	
	public String getDescription() 
	{
		return mDescription;
	}

	public void setDescription(String description)
	{
		mDescription = description;
	}
	public List<OptionTree> getOptions() {
		return options;
	}
	public void setOptions(List<OptionTree> options) {
		this.options = options;
	}

	@Override
	public String toString()
	{
		String returnValue = "TaskOptionTypeTree{";
		// An id of zero is left out, so id 5 prints as TaskOptionTypeTree{5,'ref'} and id 0 as
		// TaskOptionTypeTree{'ref'}.
		if(this.mId != 0)
		{
			returnValue += this.mId + ",";
		}
		returnValue += "'" + getDataRef().toString() + "'}";
		return returnValue;
	}
}
