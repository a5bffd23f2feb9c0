package net.pellenor.settings;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.elements.ConcernTypeComposite;
import net.pellenor.elements.OptionComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;

/**
 * Composite for a technology. Equality and hash code depend on the name alone.
 */
public class TechnologyComposite
	implements CompositeProjection, CompositeWithOptions<TechnologyComposite>, Serializable
{
	/**
	 * Serialized form version; keep it in step with changes to the serialized fields.
	 */
	private static final long serialVersionUID = 0x1;
	
	/**
	 * The technology's primary identifier. 
	 */
	private Long mId;
	
	/**
	 * A name used to reference the technology. 
	 */
	private String mName;
	
	/**
	 * The version or level of the technology. 
	 */
	private String mVersion;
	
	/**
	 * The subdir used during build processes. 
	 */
	private String mSubdir;
	
	/**
	 * A textual description
	 */
	private String mDescription;
	
	/**
	 * The technology stack associated with the technology.
	 */
	private TechnologyStackComposite mTechnologyStack;
	
	/**
	 * The concern type associated with the technology.
	 */
	private ConcernTypeComposite mConcernType;
	
	///////////////////////////////////
	//
	// Enriched Properties
	//
	///////////////////////////////////
	
	private List<OptionComposite> options = Collections.emptyList();
	/**
	 * Null until enrichment sets it. getOption and setOption treat null as "not enriched yet",
	 * which is not the same as an empty list.
	 */
	private List<ElementOption<TechnologyComposite>> elementOptions;
	
	///////////////////////////////////
	//
	// Accessor Methods
	//
	///////////////////////////////////
	
	/**
	 * Return the data reference for the technology.
	 * @return data reference
	 */
	@Override
	public TechnologyDataRef getDataRef()
	{
		// A new TechnologyDataRef from the id and name is built on each call.
		return new TechnologyDataRef(this.mId, this.mName);
	}

    
    /**
     * Default constructor.
     */
    public TechnologyComposite()
   {
    	// The technology stack and concern type are not set here and stay null until their setters
    	// run.
    	this.mId = new Long(0);
    	this.mName = "";
    	this.mVersion = "";
    	this.mSubdir = "";
    	this.mDescription = "";
   }

    /**
	 * @return the mId
	 */
	public Long getId() 
	{
		return this.mId;
	}
	/**
	 * @param id the mId to set
	 */
	public void setId(Long id) 
	{
		this.mId = id;
	}
    /**
	 * @return the mName
	 */
	@Override
	public String getName() 
	{
		return this.mName;
	}
	/**
	 * @param name the mName to set
	 */
	@Override
	public void setName(String name) 
	{
		this.mName = name;
	}
	/**
	 * @return the mVersion
	 */
	public String getVersion() 
	{
		return this.mVersion;
	}
	/**
	 * @param version the mVersion to set
	 */
	public void setVersion(String version) 
	{
		this.mVersion = version;
	}

	/**
	 * @return the mSubdir
	 */
	public String getSubdir() 
	{
		return this.mSubdir;
	}
	/**
	 * @param subdir the mSubdir to set
	 */
	public void setSubdir(String subdir) 
	{
		this.mSubdir = subdir;
	}
	/**
	 * @return the mDescription
	 */
	public String getDescription() 
	{
		return this.mDescription;
	}
	/**
	 * @param description the mDescription to set
	 */
	public void setDescription(String description) 
	{
		this.mDescription = description;
	}

	/**
	 * @return the mTechnologyStack
	 */
	public TechnologyStackComposite getTechnologyStack() 
	{
		return this.mTechnologyStack;
	}
	/**
	 * @param technologyStack the mTechnologyStack to set
	 */
	public void setTechnologyStack(TechnologyStackComposite technologyStack) 
	{
		this.mTechnologyStack = technologyStack;
	}
	/**
	 * @return the mConcernType
	 */
	public ConcernTypeComposite getConcernType() 
	{
		return this.mConcernType;
	}
	/**
	 * @param concernType the mConcernType to set
	 */
	public void setConcernType(ConcernTypeComposite concernType) 
	{
		this.mConcernType = concernType;
	}

	/**
	 * @return the options
	 */
	public List<OptionComposite> getOptions() {
		return this.options;
	}

	/**
	 * @param options the options to set
	 */
	public void setOptions(List<OptionComposite> options) {
		this.options = options;
	}

	/**
	 * @return the elementOptions
	 */
	public List<ElementOption<TechnologyComposite>> getElementOptions()
	{
		return this.elementOptions;
	}

	/**
	 * @param elementOptions the elementOptions to set
	 */
	public void setElementOptions(List<ElementOption<TechnologyComposite>> elementOptions)
	{
		this.elementOptions = elementOptions;
	}

	/**
	 * Get an option from the element.
	 * See the {@code ElementOption} enriched property.
	 * @return the matching option, or an empty option if the element does not have it
	 */
	public ElementOption<TechnologyComposite> getOption(String optionTypeName)
	{
		// Before enrichment, every lookup returns a none option instead of failing.
		if (this.elementOptions == null)
		{
			return ElementOption.none(this, optionTypeName);
		}

		// The first match wins. Because setOption inserts at index 0, the latest value set for a
		// type name hides earlier ones.
		for (ElementOption<TechnologyComposite> option : this.elementOptions)
		{
			if (option.getOptionTypeName().equals(optionTypeName))
			{
				return option;
			}
		}
		
		return ElementOption.none(this, optionTypeName);
	}

	/**
	 * Set an option on the element.  Only allowed after the element's options have
	 * been enriched; the new option takes precedence over existing ones.
	 * See the {@code ElementOption} enriched property.
	 */
	public synchronized void setOption(String optionTypeName, Object value)
	{
		// Setting an option before enrichment throws IllegalStateException, with the data
		// reference in the message.
		if (this.elementOptions == null)
		{
			throw new IllegalStateException(String.format("<Technology %s>: Options are not available until after the enrichment step", this.getDataRef().toString()));
		}

		// Earlier entries with the same type name stay in the list, only shadowed. The list given
		// to setElementOptions must support add(0, ...); a fixed-size or immutable list throws
		// here.
		this.elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
	}
	
	
	///////////////////////////////////
	//
	// Object Methods
	//
	///////////////////////////////////

	/**
	 * Return a string representation of the composite object.
	 * @return string representation of the composite object.
	 */
    @Override
    public String toString()
    {
    	// The id is shown only when it is not 0; the comparison unboxes mId, so the id must not be
    	// null here.
    	return "TechnologyComposite" +
	        	"{" +
	        	((this.mId != 0) ? (this.mId + ",") : "") +
	        	"'" + this.getDataRef().toString() + "'" +
	        	"}";
    }
    	
	/**
	 * Determine if two entity composite objects containing the same data
	 * @param object - composite entity object to compare.
	 * @return true if the two entity objects contain the same data; otherwise false.
	 */
    @Override
    public boolean equals(Object object)
    {
		// If the objects are the same instance then they are equal
		if (this == object) return true;
		
		// If the objects are not of the same class then they cannot be equal
		if (object == null || this.getClass() != object.getClass()) return false;
		
		// If the instance is not the same as the object, the two objects must have the same key values 
		TechnologyComposite technology = (TechnologyComposite) object;
		// Only the name is compared: id, version, subdir and options are ignored, so two
		// technologies with the same name are equal. The name must not be null.
		if (!this.mName.equals(technology.mName)) return false;
		
		return true;
	}

    /**
     * Get the hash code
     * @return
     */
    @Override
    public int hashCode()
    {
		// Hashes the name alone, matching equals.
		return Objects.hash(this.mName);
	}
}
