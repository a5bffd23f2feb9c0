/*
 * Holds a feature type's id, name and list of option trees for use as a serializable tree
 * projection. getDataRef builds a reference from the current id and name plus fixed strings, and
 * toString embeds that reference.
 */
package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FeatureTypeTree implements TreeProjection, Serializable
{
	private static final long serialVersionUID = 1L;
	private Long mId;
	private String mName;
	private List<OptionTree> options;
	
	public FeatureTypeTree()
	{
		// Collections.emptyList() is immutable, so callers must pass their own list through
		// setOptions before adding options.
		options = Collections.emptyList();
		mId = new Long(0);
		mName = "";
	}
	
	@Override
	public DataRef getDataRef()
	{
		return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "FeatureType");
	}

	public Long getId()
	{
		return mId;
	}

	public void setId(Long aId)
	{
		mId = aId;
	}
	
	public String getName()
	{
		return mName;
	}

	public void setName(String aName)
	{
		mName = aName;
	}
	
	public List<OptionTree> getOptions()
	{
		return options;
	}

	public void setOptions(List<OptionTree> options)
	{
		this.options = options;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("FeatureTypeTree{");
		// The default id of zero is left out, so id 5 prints as FeatureTypeTree{5,'…'} while id 0
		// prints only the quoted reference.
		if(mId != 0)
		{
			sb.append(mId).append(",");
		}
		sb.append("\'").append(getDataRef().toString()).append("\'");
		sb.append("}");
		return sb.toString();
	}
}
