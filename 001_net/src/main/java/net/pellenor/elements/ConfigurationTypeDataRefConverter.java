/*
 * Converts configuration type references to and from the component::name text form. fromString
 * maps null or empty input to NullDataRef.EMPTY_DATA_REF and otherwise requires exactly one
 * separator with non-empty text on both sides. asString writes ConfigurationTypeDataRef instances
 * in that form and falls back to the plain name for any other DataRef. Both methods report
 * failures as error Results instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ConfigurationTypeDataRefConverter implements IConverter<DataRef> {
	 /**
	  * Each side is one or more characters with no :: inside, and the match spans the whole
	  * string: core::db gives groups core and db, a:b::c gives a:b and c, while a::b::c, ::db and
	  * core:: do not match.
	  */
	 private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)::((?:(?!::).)+)$");
	 private static String keyDefinition = "component::name";

	@Override
	public Result<DataRef> fromString(String value) {
		try {
			Result result;
	
			if (value == null || value.isEmpty()) {
				result = Result.success(NullDataRef.EMPTY_DATA_REF);
			} else {
				result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.elements", "ConfigurationType"));
			}
			
			// Any non-empty value is parsed here; a pattern mismatch throws inside parseDataRef
			// and the catch below turns its message into an error Result.
			if (value != null && !value.isEmpty()) {
				result = Result.success(parseDataRef(value));
			}
	
			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef dataRef) {
		try {
			Result result;
			
			// A reference that is not a ConfigurationTypeDataRef has no component, so only its
			// name is written.
			result = Result.success(dataRef.getName());
	
			if (dataRef instanceof ConfigurationTypeDataRef) {
				result = Result.success(formatDataRef((ConfigurationTypeDataRef) dataRef));
			}
			
			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return keyDefinition;
	}

	private ConfigurationTypeDataRef parseDataRef(String value) throws StringConversionException {

		Matcher matcher = keyPattern.matcher(value);
		if (matcher.matches()) {

			String component = parseComponent(matcher.group(1));
			String name = parseName(matcher.group(2));

			// The parsed reference has id 0, since the text form carries only the functional key.
			ConfigurationTypeDataRef dataRef = ConfigurationTypeDataRef.withFunctionalKey(component, name);

			return dataRef;
		} else {
			throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for ConfigurationType dataRefs");
		}
	}

	private String parseComponent(String value) throws StringConversionException {
		String result = value;
		return result;
	}

	private String parseName(String value) throws StringConversionException {
		String result = value;
		return result;
	}

	// -------------------------------------------------------------

	private String formatDataRef(ConfigurationTypeDataRef dataRef) {
		StringBuilder sb = new StringBuilder();

		sb.append(formatComponent(dataRef.getComponent()));
		sb.append("::").append(formatName(dataRef.getName()));

		return sb.toString();
	}

	/**
	 * A null component is written as empty, so component null and name db give ::db.
	 */
	private String formatComponent(String component) {
		String result = "";
		if (component != null) {
			result = component;
		}
		return result;
	}

	private String formatName(String name) {
		String result = "";
		if (name != null) {
			result = name;
		}
		return result;
	}

}
