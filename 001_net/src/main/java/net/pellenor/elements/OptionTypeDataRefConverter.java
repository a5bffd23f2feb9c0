/*
 * Converts between option type references and their text form, which is just the name. fromString
 * parses text into an OptionTypeDataRef, and asString writes the name back. Both report a failure
 * as a Result error holding the exception message instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class OptionTypeDataRefConverter implements IConverter<DataRef>
{
    /**
     * Matches one or more characters with no "::" anywhere, so "Color" is accepted and "a::b"
     * fails. Because . does not match line breaks by default, text spanning several lines also
     * fails.
     */
    private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)$");
    private static String keyDefinition = "name";

    @Override
	public Result<DataRef> fromString(String value) {
    	// Null or empty input gives a success holding the empty reference, not an error.
    	Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
    	
    	try {
    		if ((value != null) && (! value.isEmpty())) {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "OptionType"));
            }

            if ((value != null) && (! value.isEmpty())) {
                // This result replaces the one set just above. A value that does not match
                // keyPattern throws here and comes back as an error; for example, "a::b" gives a
                // message naming the expected pattern, "name".
                result = Result.success(parseDataRef(value));
            }
    	} catch (Exception e) {
    		return Result.error(e.getMessage());
    	}
    	
        return result;

    }

    @Override
	public Result<String> asString(DataRef dataRef) {
    	try {
    		// Any other DataRef subtype is written as its raw name. A null dataRef throws inside
    		// the try and comes back as an error.
    		Result<String> result = Result.success(dataRef.getName());
    		
    		if (dataRef instanceof OptionTypeDataRef) {
    			result = Result.success(formatDataRef((OptionTypeDataRef) dataRef));
    		}
    		
    		return result;
    	} catch (Exception e) {
    		return Result.error(e.getMessage());
    	}
    	
    }

    public String getDescription()
    {
        return keyDefinition;
    }

    private OptionTypeDataRef parseDataRef(String value) throws StringConversionException
    {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            String name = parseName(matcher.group(1));
            return OptionTypeDataRef.withFunctionalKey(name);
        }
        throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for OptionType dataRefs");
    }

    private String parseName(String value) throws StringConversionException
    {
        return value;
    }

    private String formatDataRef(OptionTypeDataRef dataRef)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatName(String name)
    {
        // A null name is written as empty text.
        String result = "";

        if (name != null) {
            result = name;
        }
        return result;
    }


}
