/*
 * Converts finder references to and from the text form dataElement::name. The dataElement part is
 * handled by DataElementDataRefConverter. Both directions report problems as an error Result
 * carrying the exception message, instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FinderDataRefConverter implements IConverter<DataRef> {
	/**
	 * Group 1 is greedy and takes everything up to the last "::". Group 2 takes the rest, which
	 * must be non-empty and contain no "::". For "a::b::c" the data element text is "a::b" and the
	 * name is "c".
	 */
	private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
	private static String keyDefinition = "dataElement::name";

	private DataElementDataRefConverter dataElementDataRefConverter;

	public FinderDataRefConverter() {
		dataElementDataRefConverter = new DataElementDataRefConverter();
	}

	public Result<DataRef> fromString(String value) {
		try {
			// Null or empty input is not an error; it yields the shared empty reference.
			Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
			if (value != null && !value.isEmpty()) {
				result = Result.success(new DataRef(Long.valueOf(0L), value, "elements", "net.pellenor.elements", "Finder"));
			}
			if (value != null && !value.isEmpty()) {
				result = Result.success(parseDataRef(value));
			}
			return result;
		}
		catch (Exception e) {
			// A pattern mismatch and a StringConversionException from the data element part both
			// end up here as an error Result.
			return Result.error(e.getMessage());
		}
	}

	public Result<String> asString(DataRef dataRef) {
		try {
			// A reference that is not a FinderDataRef is rendered as its bare name.
			Result<String> result = Result.success(dataRef.getName());
			if (dataRef instanceof FinderDataRef) {
				result = Result.success(formatDataRef((FinderDataRef)dataRef));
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

	private FinderDataRef parseDataRef(String value) throws StringConversionException {
		Matcher matcher = keyPattern.matcher(value);
		if (matcher.matches()) {
			DataRef dataElement = parseDataElement(matcher.group(1));
			String name = parseName(matcher.group(2));
			return FinderDataRef.withFunctionalKey(dataElement, name);
		}
		// Input with no "::" at all, for example "abc", fails here.
		throw new IllegalArgumentException("Value '"+value+"' does not match expected pattern ("+keyDefinition+") for Finder dataRefs");
	}

	private DataRef parseDataElement(String value) throws StringConversionException {
		Result<DataRef> result = dataElementDataRefConverter.fromString(value);
		if (result.isError()) {
			// The message names the dataElement field and the expected data element format, not
			// the original cause.
			throw new StringConversionException("dataElement", value, dataElementDataRefConverter.getDescription());
		}
		return result.getValue();
	}

	private String parseName(String value) throws StringConversionException {
		return value;
	}

	private String formatDataRef(FinderDataRef dataRef) {
		StringBuilder sb = new StringBuilder();
		sb.append(formatDataElement(dataRef.getDataElement()));
		sb.append("::").append(formatName(dataRef.getName()));
		return sb.toString();
	}

	private String formatDataElement(DataRef dataElement) {
		Result<String> convertResult = dataElementDataRefConverter.asString(dataElement);
		if (convertResult.isError()) {
			// Thrown to abort formatting; asString catches it and returns an error Result.
			throw new IllegalStateException(convertResult.getMessage());
		}
		return convertResult.getValue();
	}

	private String formatName(String name) {
		// A null name is written as nothing, so the output ends with "::".
		String result = "";
		if (name != null) {
			result = name;
		}
		return result;
	}
}
