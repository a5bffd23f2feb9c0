/*
 * Converts connector field refs to and from the text form dataCommand::name, delegating the data
 * command part to DataCommandDataRefConverter. Both directions report failures as Result errors
 * carrying the exception message instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ConnectorFieldDataRefConverter implements IConverter<DataRef> {
	
	/**
	 * Group 1 is greedy, so the split happens at the last '::', and group 2 cannot contain '::'.
	 * For 'a::b::c::f' the command part is 'a::b::c' and the name is 'f'. Text without '::', or
	 * text ending in '::', does not match.
	 */
	private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
	
	private static String keyDefinition = "dataCommand::name";
	
	private DataCommandDataRefConverter dataCommandDataRefConverter = new DataCommandDataRefConverter();

	@Override
	public Result<DataRef> fromString(String value) {		
		
		try {
			Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
			// Null or empty input yields the shared EMPTY_DATA_REF as a success, not an error.
			if (value != null && !value.isEmpty()) {
				result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "ConnectorField"));
			}
			
			if (value != null && !value.isEmpty()) {			
				// Any non-empty value is parsed in full. A mismatch or an unparsable command part
				// throws, and the catch below turns that into an error result.
				result = Result.success(parseDataRef(value));
			} 
		
			return result;
		} catch (Exception ex) {
			return Result.error(ex.getMessage());
		}
	}

	@Override
	public Result<String> asString(DataRef dataRef) {

		try {
			// A ref of any other DataRef type is rendered by its name alone; a null ref throws
			// here and comes back as an error result.
			Result<String> result = Result.success(dataRef.getName());
			
			if (dataRef instanceof ConnectorFieldDataRef) { 
				result = Result.success(formatDataRef((ConnectorFieldDataRef) dataRef));
			}
			
			return result;
		} catch (Exception ex) {
			return Result.error(ex.getMessage());
		}
	}
	
	public String getDescription() { return keyDefinition; }
	
	
	private ConnectorFieldDataRef parseDataRef(String value) throws StringConversionException {
		
		Matcher matcher = keyPattern.matcher(value);
		if (matcher.matches()) {
			DataRef dataCommand = parseDataCommand(matcher.group(1));
			String name = parseName(matcher.group(2));
			
			return ConnectorFieldDataRef.withFunctionalKey(dataCommand, name);
		}
		
		throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for ConnectorField dataRefs");
	}
	
	private DataRef parseDataCommand(String value) throws StringConversionException {
		
		Result<DataRef> result = dataCommandDataRefConverter.fromString(value);
		if (result.isError()) {
			// The nested error is replaced by one naming the dataCommand field, the offending text
			// and the expected command format.
			throw new StringConversionException("dataCommand", value, dataCommandDataRefConverter.getDescription());			
		}
		return result.getValue();
	}
	
	private String parseName(String value) throws StringConversionException {
		return value;			
	}
	
	private String formatDataRef(ConnectorFieldDataRef dataRef) {
		StringBuilder sb = new StringBuilder();
		sb.append(formatDataCommand(dataRef.getDataCommand()));	
		// A null name is written as empty, so the separator is still emitted after the command
		// part.
		sb.append("::").append( formatName(dataRef.getName()) );			
		return sb.toString();
	}
	
	private String formatDataCommand(DataRef dataCommand) {
		Result<String> convertResult = dataCommandDataRefConverter.asString(dataCommand);
		// A failure converting the command is rethrown so that asString's catch reports it as an
		// error result.
		if (convertResult.isError()) { throw new IllegalStateException(convertResult.getMessage()); }
		return convertResult.getValue();
	}
	
	private String formatName(String name) {
		String result = "";
		if (name != null) { result = name; }
		return result;
	}	
}
