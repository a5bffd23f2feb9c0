/*
 * Converts between a feature's name and a Feature data ref. fromString builds a ref with id 0 and
 * the given name, and asString returns the ref's name; getDescription reports that the string form
 * is the name.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Converts between {@link String} and {@link DataRef} for
 * {@link net.pellenor.expansion.FeatureComposite FeatureComposite}.
 */
public class FeatureDataRefConverter implements IConverter<DataRef>
{
	
	/* (non-Javadoc)
	 * @see net.pellenor.validation.IConverter#fromString(java.lang.String)
	 */
	@Override
	public Result<DataRef> fromString(String value)
	{
		try
		{
			// Null and empty input both succeed with NullDataRef.EMPTY_DATA_REF instead of
			// returning an error.
			if (value != null && !value.isEmpty())
			{
				return Result.success(new DataRef(Long.valueOf(0), value, "solraTia", "net.pellenor.expansion", "Feature"));
			}
			else
			{
				return Result.success(NullDataRef.EMPTY_DATA_REF);
			}
		}
		catch (Exception e)
		{
			return Result.error(e.getMessage());
		}
	}

	
	/* (non-Javadoc)
	 * @see net.pellenor.validation.IConverter#asString(java.lang.Object)
	 */
	@Override
	public Result<String> asString(DataRef dataRef)
	{
		try
		{
			// A null dataRef throws inside the try and comes back as an error result.
			return Result.success(dataRef.getName());
		}
		catch (Exception e)
		{
			return Result.error(e.getMessage());
		}
	}
	
	
	public String getDescription()
	{
		return "name";
	}
}
