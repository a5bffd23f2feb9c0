/*
 * Converts between the text form 'shortName::version' and Application DataRefs. fromString parses
 * text into an ApplicationDataRef that carries only the functional key, and asString formats an
 * ApplicationDataRef back into that text or falls back to the name for any other DataRef. Both
 * report failures as an error Result instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/********************************************************************************
 * Application-specific utility class to convert between the textual
 * functional key representation (shortName::version) and Application
 * DataRef objects
 *  
 ********************************************************************************/
public class ApplicationDataRefConverter implements IConverter<DataRef> 
{
	/**
	 * Each side must be non-empty and contain no '::', so 'crm::2.1' splits into 'crm' and '2.1',
	 * while '::2.1', 'crm::' and 'a::b::c' do not match; '.' also excludes line breaks.
	 */
	private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)::((?:(?!::).)+)$");
	private static String keyDefinition = "shortName::version";	
	
	@Override
	public Result<DataRef> fromString(String value) 
	{
		try {
			
			Result<DataRef> result;
			
			// Null or empty text succeeds with EMPTY_DATA_REF rather than an error.
			if(value != null && ! value.isEmpty()) {
				result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "Application"));
			} else {
				result = Result.success(NullDataRef.EMPTY_DATA_REF);
			}
			// A non-empty value ends up as the parsed ApplicationDataRef with id 0 and an empty
			// name; a value that does not match the pattern throws in parseDataRef, and the catch
			// returns an error result with the exception message.
			if(value != null && ! value.isEmpty()) {
				result = Result.success(parseDataRef(value));
			}
	    	
	    	return result;
	    	
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
		
	}

	@Override
	public Result<String> asString(DataRef dataRef)
	{
		try {
			
			// A DataRef that is not an ApplicationDataRef is rendered as its name; a null dataRef
			// throws here and comes back as an error result.
			Result<String> result = Result.success(dataRef.getName());
			
			if(dataRef instanceof ApplicationDataRef) {
				// Null key parts format as empty strings, so shortName 'crm' with a null version
				// gives 'crm::'.
				result = Result.success(formatDataRef((ApplicationDataRef) dataRef));
			}
			
			return result;
			
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	/**
	 * The same 'shortName::version' text appears in the mismatch error message of parseDataRef.
	 */
	public String getDescription() 
	{
		return keyDefinition;
	}

	private ApplicationDataRef parseDataRef(String value) throws StringConversionException 
	{
		// matches() requires the whole value to fit the pattern, not just a substring of it.
		Matcher matcher = keyPattern.matcher(value);
		
	    if(matcher.matches()) {
	    	
	    	// Group 1 is the text before the single '::' and group 2 the text after it.
	    	String shortName = parseShortName(matcher.group(1));
	    	String version = parseVersion(matcher.group(2));

	    	return ApplicationDataRef.withFunctionalKey(shortName, version);
	    	
	    } else {
	    	throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for Application dataRefs");
	    }
	}

	
	/*****************************************************************************
	 * Implement simple parse and format methods for standard fields
	 *****************************************************************************/
    private String parseShortName(String value) throws StringConversionException 
    {
		return value;
	}
	
    private String parseVersion(String value) throws StringConversionException 
    {
		return value;
	}
	
    private String formatDataRef(ApplicationDataRef dataRef) 
    {
		final StringBuilder sb = new StringBuilder();
	    sb.append(formatShortName(dataRef.getShortName()));
		sb.append("::").append(formatVersion(dataRef.getVersion()));
		return sb.toString();
	}
	
    private String formatShortName(String shortName) 
    {
    	String result = "";
    	if(shortName != null) result = shortName;
		return result;
	}
	
	private String formatVersion(String version) 
	{
		String result = "";
    	if(version != null) result = version;
		return result;
	}
	
}
