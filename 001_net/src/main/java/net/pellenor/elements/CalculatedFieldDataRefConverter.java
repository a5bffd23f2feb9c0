/*
 * Converts calculated field references to and from the text key "dataProjection::name". Parsing
 * splits the text at its last "::", hands the prefix to the data projection converter and keeps
 * the rest as the name. Formatting reverses these steps. Failures come back as error results
 * rather than thrown exceptions.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class CalculatedFieldDataRefConverter implements IConverter<DataRef> {
	/**
	 * For "p1::p2::f", group 1 is "p1::p2" and group 2 is "f". Text with no "::", or with nothing
	 * on either side of it, does not match.
	 */
	private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$"); // Uses a lookahead to match the LAST '::' in a loose prefix because the prefix itself is a key
	private static String keyDefinition = "dataProjection::name";

	private DataProjectionDataRefConverter dataProjectionDataRefConverter;

	public CalculatedFieldDataRefConverter() {
		dataProjectionDataRefConverter = new DataProjectionDataRefConverter();
	}

	@Override
	public Result<DataRef> fromString( String value ) {
		try {
			Result<DataRef> result;
			// Null or empty text succeeds with the empty reference.
			if (value == null || value.isEmpty()) result = Result.success(NullDataRef.EMPTY_DATA_REF);
			else result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "CalculatedField"));

			// For any nonempty text, the plain name reference set above is replaced by the parsed
			// one. If parsing throws, the catch turns the message into an error result.
			if (!(value == null || value.isEmpty())) result = Result.success(parseDataRef(value));

			return result;
		} catch (Exception e) {
			return Result.error(e.getMessage());
		}
	}

	@Override
	public Result<String> asString( DataRef dataRef ) {
		try {
			// A reference of any other type formats as its bare name.
			Result<String> result = Result.success(dataRef.getName());

			if (dataRef instanceof CalculatedFieldDataRef) result = Result.success(formatDataRef((CalculatedFieldDataRef) dataRef));

			return result;
		} catch (Exception e) {
			return Result.error( e.getMessage());
		}
	}

	public String getDescription() {
		return keyDefinition;
	}

	private CalculatedFieldDataRef parseDataRef( String value ) throws StringConversionException {
		Matcher matcher = keyPattern.matcher(value);
		if (matcher.matches()) {
			DataRef dataProjection = parseDataProjection(matcher.group(1));
			String name = parseName(matcher.group(2));

			return CalculatedFieldDataRef.withFunctionalKey(dataProjection
				, name
				);
		}
		// Text that does not match, such as a single word, throws here; fromString reports it as
		// an error.
		throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for CalculatedField dataRefs");
	}

	private DataRef parseDataProjection( String value ) throws StringConversionException {
		Result<DataRef> result = dataProjectionDataRefConverter.fromString(value);
		if (result.isError()) {
			// The exception records which key part failed and the expected form of a projection
			// key.
			throw new StringConversionException("dataProjection", value, dataProjectionDataRefConverter.getDescription());
		}
		return result.getValue();
	}

	private String parseName( String value ) throws StringConversionException {
		return value;
	}

	private String formatDataRef( CalculatedFieldDataRef dataRef ) {
		StringBuilder sb = new StringBuilder();
		sb.append(formatDataProjection(dataRef.getDataProjection()));
		sb.append("::").append(formatName(dataRef.getName()));
		return sb.toString();
	}

	private String formatDataProjection( DataRef dataProjection ) {
		Result<String> convertResult = dataProjectionDataRefConverter.asString(dataProjection);
		// A projection that cannot be formatted throws, and asString turns this into an error
		// result.
		if (convertResult.isError()) throw new IllegalStateException(convertResult.getMessage());
		return convertResult.getValue();
	}

	private String formatName( String name ) {
		// A null name formats as empty text after the separator.
		String result = "";
		if (name != null) result = name;
		return result;
	}

}
