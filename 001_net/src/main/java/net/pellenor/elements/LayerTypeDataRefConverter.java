package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/*
 * A data reference converter allows to read and write a data reference instance
 * from / to their String rendition.
 *
 */
public class LayerTypeDataRefConverter implements IConverter<DataRef> {
	/**
	 * Matches any non-empty value without "::", and the whole value becomes group 1. "Web"
	 * matches. "a::b" does not, nor does a value with a line break, since "." excludes it by
	 * default.
	 */
	private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)$");
	private static String keyDefinition = "name";

	/**
	 * Null or empty gives a successful EMPTY_DATA_REF. Any other value goes through parseDataRef.
	 * A mismatch comes back as an error result carrying the exception message and is never thrown.
	 */
	public Result<DataRef> fromString(String value) {
		try {
            Result<DataRef> dataRefResult = value == null || value.isEmpty()
                    ? Result.<DataRef>success(NullDataRef.EMPTY_DATA_REF)
                    : Result.<DataRef>success(new DataRef(0L, value, "elements", "net.pellenor.elements", "LayerType"));
            if (value != null && !value.isEmpty()) {
                dataRefResult = Result.<DataRef>success(parseDataRef(value));
            }
            return dataRefResult;
		} catch (Exception ex) {
			return Result.error(ex.getMessage());
		}
    }

	/**
	 * Only LayerTypeDataRef instances are formatted, and there a null name becomes "". Other
	 * DataRefs yield their raw name, which may be null. A null dataRef gives an error result.
	 */
	public Result<String> asString(DataRef dataRef) {
		try {
            Result<String> stringResult = Result.success(dataRef.getName());
            if (dataRef instanceof LayerTypeDataRef) {
                stringResult = Result.success(formatDataRef((LayerTypeDataRef)dataRef));
            }
            return stringResult;
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
	}

	/******************* Internal parsing logic ********************/

	/**
	 * basic getter for the definition of the data reference.
	 */
	public String getDescription() {
		// Returns "name", the key description that also appears in parse error messages.
		return keyDefinition;
	}
	
	/**
	 * Parsing support. <br>
	 * Parse the LayerType reference data values from a "string rendition" of the
	 * data reference.
	 * 
	 * @throws IllegalArgumentException
	 *             When the value does not match the expected pattern
	 */
	private LayerTypeDataRef parseDataRef(String value) throws StringConversionException {
		Matcher matcher = keyPattern.matcher(value);
		if (matcher.matches()) {
			String name = parseName(matcher.group(1));

			// The parsed reference always has id 0; only the name is carried over.
			return LayerTypeDataRef.withFunctionalKey(name);
		}
		throw new IllegalArgumentException("Value '" + value
				+ "' does not match expected pattern (" + keyDefinition
				+ ") for LayerType dataRefs");
	}
	
	/**
	 * Parsing support. <br>
	 * Parse the name: the value is returned unchanged.
	 */
	private String parseName(String value) throws StringConversionException {
		return value;
	}

	/**
	 * Rendering support. <br>
	 * Format the data reference values to get a "string rendition" of the
	 * data reference.
	 */
	private String formatDataRef(LayerTypeDataRef dataRef) {
		StringBuilder sb = new StringBuilder();
		sb.append(formatName(dataRef.getName()));
		return sb.toString();
	}
	
	/**
	 * Rendering support. <br>
	 * Format name.
	 */
	private String formatName(String name) {
		String result = "";
		if (name != null) {
			result = name;
		}
		return result;
	}

}
