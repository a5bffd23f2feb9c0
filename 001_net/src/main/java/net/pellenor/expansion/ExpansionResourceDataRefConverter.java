/*
 * Converts between ExpansionResourceDataRef and its text key name::version. fromString gives the
 * empty null data ref for null or empty input; any other input must match the key pattern.
 * asString formats an ExpansionResourceDataRef as name::version and falls back to the plain name
 * for other DataRef types. Exceptions never leave either method: they are caught and returned as
 * error Results carrying the message.
 */
package net.pellenor.expansion;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Translates between a string representation and an ExpansionResourceDataRef
 */
public class ExpansionResourceDataRefConverter implements IConverter<DataRef> {
	
	/**
	 * Two non-empty parts split by "::", neither of which may contain "::". "core::1.0" matches,
	 * while "core", "core::" and "a::b::c" do not.
	 */
	private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)::((?:(?!::).)+)$");
	private static String keyDefinition = "name::version";
	
	public ExpansionResourceDataRefConverter() {
	}

	@Override
    public Result<DataRef> fromString(String value) {
    	try {
            Result<DataRef> result;
            if (value != null && !value.isEmpty()) {
            	DataRef dataRef = new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "ExpansionResource");
                result = Result.success(dataRef);
            } else {
                result = Result.success((DataRef)NullDataRef.EMPTY_DATA_REF);
            }
            
            // A value that does not match the pattern throws IllegalArgumentException in
            // parseDataRef, and the catch turns that into an error Result.
            if (value != null && !value.isEmpty()) {
                result = Result.success((DataRef)parseDataRef(value));
            }
            
            return result;

        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {

        try {
            // Other DataRef types print as their bare name; a null dataRef throws here and becomes
            // an error Result.
            Result<String> result = Result.success(dataRef.getName());
            
            if (dataRef instanceof ExpansionResourceDataRef) {
            	result = Result.success(formatDataRef((ExpansionResourceDataRef)dataRef));
            }
            
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }
	
    public String getDescription() {
        return keyDefinition;
    }

    private ExpansionResourceDataRef parseDataRef(String value) throws StringConversionException {
    	Matcher m = keyPattern.matcher(value);
    	if (m.matches()) {
    		String name = parseName(m.group(1));
    		String version = parseVersion(m.group(2));
    		return ExpansionResourceDataRef.withFunctionalKey(name, version);
    	}
    	
    	throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for ExpansionResource dataRefs");
    }
    
    /**
     * Returns the matched text unchanged, with no trimming or validation, for both name and
     * version.
     */
    private String parseName(String value) throws StringConversionException {
    	return value;
    }
    
    private String parseVersion(String value) throws StringConversionException {
    	return value;
    }
    
    private String formatDataRef(ExpansionResourceDataRef dataRef) {
    	StringBuilder sb = new StringBuilder();
    	sb.append(formatName(dataRef.getName()));
    	sb.append("::").append(formatVersion(dataRef.getVersion()));
    	return sb.toString();
    }
    
    /**
     * A null name or version is written as empty. For example, name core with no version formats
     * as "core::", which the key pattern would not accept on the way back.
     */
    private String formatName(String name) {
    	String result = "";
    	if (name != null) {
    		result = name;
    	}
    	return result;
    }
    
    private String formatVersion(String version) {
    	String result = "";
    	if (version != null) {
    		result = version;
    	}
    	return result;
    }
    
}
