package net.pellenor.expansion;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * In-memory form of a Feature, identified by id and name through getDataRef().
 */
public class FeatureComposite implements CompositeProjection, Serializable
{
	private static final long								serialVersionUID	= 1L;



	private Long	mId;
	private String													mName;
	private String													mPackageName;
	private String													mCondition;
	private String													mDescription;
	/**
	 * Starts as an immutable empty list, so adding to it throws. Call setExpanderFeatures with a
	 * list first.
	 */
	private List<ExpanderFeatureComposite>	mExpanderFeatures	= Collections.emptyList();
	/**
	 * Type and expansion resource start out null. FeatureCompositeToTree turns null into
	 * EMPTY_DATA_REF.
	 */
	private FeatureTypeComposite						mType;
	private ExpansionResourceComposite			mExpansionResource;


	/**
	 * Factory-friendly constructor.
	 */
	public FeatureComposite()
	{
		super();

		// A new composite has id 0 and empty strings instead of nulls.
		this.mId = new Long(0L);
		this.mName = "";
		this.mPackageName = "";
		this.mCondition = "";
		this.mDescription = "";
	}


	@Override
	public DataRef getDataRef()
	{
		// Built anew on every call from the current id and name. Renaming a feature changes its
		// data ref.
		return new DataRef(this.mId, this.mName, "solraTia", "net.pellenor.expansion", "Feature");
	}


	/**
	 * @return The id of this Feature.
	 */
	public Long getId()
	{
		return mId;
	}


	/**
	 * @param id The ID of the Feature.
	 */
	public void setId(Long id)
	{
		this.mId = id;
	}


	/**
	 * @return The name of this Feature.
	 */
	@Override
	public String getName()
	{
		return this.mName;
	}


	@Override
	public void setName(String name)
	{
		this.mName = name;
	}


	/**
	 * @return The package of this Feature.
	 */
	public String getPackageName()
	{
		return this.mPackageName;
	}


	public void setPackageName(String packageName)
	{
		this.mPackageName = packageName;
	}


	/**
	 * @return The condition for this Feature.
	 */
	public String getCondition()
	{
		return this.mCondition;
	}


	public void setCondition(String condition)
	{
		this.mCondition = condition;
	}


	/**
	 * @return The description for this Feature.
	 */
	public String getDescription()
	{
		return this.mDescription;
	}


	public void setDescription(String description)
	{
		this.mDescription = description;
	}


	/**
	 * @return The list of ExpanderFeatures for this Feature.
	 */
	public List<ExpanderFeatureComposite> getExpanderFeatures()
	{
		return this.mExpanderFeatures;
	}


	public void setExpanderFeatures(List<ExpanderFeatureComposite> expanderFeatures)
	{
		this.mExpanderFeatures = expanderFeatures;
	}


	/**
	 * @return The {@link FeatureType} composite of this Feature.
	 */
	public FeatureTypeComposite getType()
	{
		return this.mType;
	}


	public void setType(FeatureTypeComposite type)
	{
		this.mType = type;
	}


	/**
	 * @return The {@link ExpansionResource} composite for this Feature.
	 */
	public ExpansionResourceComposite getExpansionResource()
	{
		return this.mExpansionResource;
	}


	public void setExpansionResource(ExpansionResourceComposite expansionResource)
	{
		this.mExpansionResource = expansionResource;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// An id of 0 is left out of the text. This comparison unboxes the id, so the id must not
		// be null here.
		return "FeatureComposite{" + (this.mId != 0 ? this.mId + "," : "") + "'" + getDataRef() + "'}";
	}


	/**
	 * @return The package name and name, joined by a dot.
	 */
	public String getQualifiedName()
	{
		// Package "net.x" with name "Crud" gives "net.x.Crud". An empty package gives ".Crud".
		return this.getPackageName() + "." + this.getName();
	}

}
