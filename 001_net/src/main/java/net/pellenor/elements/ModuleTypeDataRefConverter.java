/*
 * Converts ModuleType DataRefs to and from the "component::name" string form. Neither method
 * throws: any exception is returned as a Result error that carries its message.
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
 * Converter from ModuleTypeDataRef to a string value, and back.
 */
public class ModuleTypeDataRefConverter implements IConverter<DataRef> {
	/**
	 * Both parts must be non-empty and contain no "::"; for example "core::Billing" gives
	 * component "core" and name "Billing", while "a::b::c" and "::Billing" do not match.
	 */
	private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)::((?:(?!::).)+)$");
	private static String keyDefinition = "component::name";

	@Override
	public Result<DataRef> fromString(String value) {
		try {
			// Null or empty input succeeds with EMPTY_DATA_REF instead of failing.
			Result result = Result.success(NullDataRef.EMPTY_DATA_REF);
			if( value != null && !value.isEmpty() ) {
				result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.elements", "ModuleType"));
			}
			// A value that does not match the pattern throws inside parseDataRef, and the catch
			// turns that into Result.error with the message built below.
			if( value != null && !value.isEmpty() ) result = Result.success(parseDataRef(value));
			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef dataRef) {
		try {
			// plain DataRefs are written by name only
			Result result = Result.success(dataRef.getName());
			if( dataRef instanceof ModuleTypeDataRef) {
				result = Result.success(formatDataRef((ModuleTypeDataRef) dataRef));
			}

			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	public String getDescription() {
		return keyDefinition;
	}

	/* support methods */

	private ModuleTypeDataRef parseDataRef(String value) throws StringConversionException {
		// get the tokens from the string
		Matcher matcher = keyPattern.matcher( value );
		if( matcher.matches() ) {

			String component = parseComponent(matcher.group(1));
			String name = parseName(matcher.group(2));

			return ModuleTypeDataRef.withFunctionalKey(component, name);
		}

		throw new IllegalArgumentException("Value '" + value + "' does not match expected " +
				"pattern (" + keyDefinition + ") for ModuleType dataRefs");
	}

	private String parseComponent(String value) throws StringConversionException {
		return value;
	}

	private String parseName(String value) throws StringConversionException {
		return value;
	}

	/**
	 * Null parts are written as empty strings, so component "core" with a null name gives
	 * "core::".
	 */
	private String formatDataRef(ModuleTypeDataRef dataRef) {
		StringBuilder sb = new StringBuilder();
		sb.append(formatComponent(dataRef.getComponent()));
		sb.append("::").append(formatName(dataRef.getName()));
		return sb.toString();
	}

	private String formatComponent(String component) {
		String result = "";
		if( component != null ) result = component;
		return result;
	}

	private String formatName(String name) {
		String result = "";
		if( name != null ) result = name;
		return result;
	}
}
