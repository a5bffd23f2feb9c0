/*
 * Converts Component data refs to and from their string form, which is just the component name.
 * Parsing accepts any non-empty string without "::" and returns a ComponentDataRef for it; null or
 * empty input gives NullDataRef.EMPTY_DATA_REF. Formatting writes the name of a ComponentDataRef,
 * or the plain name of any other DataRef. Exceptions are caught and turned into Result.error with
 * the exception message, so callers check isError instead of catching.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Class to convert Component dataRefs to and from their string form
 */
public class ComponentDataRefConverter implements IConverter<DataRef> {
	/**
	 * Matches one or more characters with no "::" anywhere: "Billing" matches, while "a::b" fails
	 * and becomes an error result.
	 */
	private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)$");
	private static String keyDefinition = "name";

	@Override
	public Result<DataRef> fromString(String value) {
		try {
			Result<DataRef> result;

			if (value != null && !value.isEmpty()) {
				result = Result.success(
						new DataRef(0L, value, "elements", "net.pellenor.elements", "Component")
				);
			}
			else {
				result = Result.success(NullDataRef.EMPTY_DATA_REF);
			}

			if (value != null && !value.isEmpty()) {
				// For non-empty input, this replaces the generic DataRef set above with the parsed
				// ComponentDataRef, so a successful non-empty parse always yields a
				// ComponentDataRef.
				result = Result.success(parseDataRef(value));
			}

			return result;
		}
		catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef dataRef) {
		try {
			// Refs that are not ComponentDataRef fall back to their plain name; a null dataRef
			// throws here and is returned as an error.
			Result<String> result = Result.success(dataRef.getName());

			if (dataRef instanceof ComponentDataRef) {
				return Result.success(formatDataRef((ComponentDataRef)dataRef));
			}

			return result;
		}
		catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return keyDefinition;
	}

	private ComponentDataRef parseDataRef(String value) throws StringConversionException {
		Matcher matcher = keyPattern.matcher(value);

		if (matcher.matches()) {
			String name = parseName(matcher.group(1));

			return ComponentDataRef.withFunctionalKey(name);
		}

		// This exception is caught in fromString and becomes an error result carrying this
		// message.
		throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for Component dataRefs");
	}

	private String parseName(String value) throws StringConversionException {
		return value;
	}

	private String formatDataRef(ComponentDataRef dataRef) {
		StringBuilder sb = new StringBuilder();

		sb.append(formatName(dataRef.getName()));

		return sb.toString();
	}

	private String formatName(String name) {
		// A null name formats as "", so the string form is never null.
		String result = "";

		if (name != null) {
			result = name;
		}
		return result;
	}
}
