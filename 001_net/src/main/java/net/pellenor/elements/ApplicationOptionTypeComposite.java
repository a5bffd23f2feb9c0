/*
 * Holds an application option type (id, name, description) and exposes a DataRef built from its id
 * and name. This DataRef is the key that the registrar and factory use to store the type in the
 * mapping context.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationOptionTypeComposite implements CompositeProjection, Serializable
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Defaults to 0. toString leaves the id out when it is 0, and unboxing a null id there throws
	 * NullPointerException.
	 */
	private Long	mId	= new Long(0);
	private String	mName	= "";
	private String	mDescription	= "";

	/**
	 * Get the ApplicationOptionTypeDataRef for this ApplicationOptionType.
	 */
	@Override
	public DataRef getDataRef() {
		// Built fresh on each call from the current id and name, so changing either one after
		// registration changes the reference this object reports.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ApplicationOptionType");
	}
	public Long getId()
	{
		return mId;
	}

	public void setId(Long id)
	{
		this.mId = id;
	}

	@Override
	public String getName()
	{
		return mName;
	}

	@Override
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
		this.mDescription = description;
	}

	/**
	 * @return String version of this ApplicationOptionType.
	 */
	@Override
	public String toString() {
		// For example, id 5 gives "ApplicationOptionTypeComposite{5,'…'}", while id 0 omits the
		// "5," part.
		return "ApplicationOptionTypeComposite{" +
                (mId != 0L ? (mId +","): "") +
				"'" +(getDataRef().toString()) + "'" +
				"}";
	}

}
