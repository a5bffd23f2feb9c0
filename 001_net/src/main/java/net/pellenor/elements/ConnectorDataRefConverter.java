/*
 * Converts Connector data refs to and from the text form "component::name". fromString maps null
 * or empty input to EMPTY_DATA_REF. Any other input is split by a regex, and the component part is
 * parsed by ComponentDataRefConverter. asString prints only the name for a plain DataRef, and for
 * a ConnectorDataRef it prints the component's string, then "::", then the name. Both directions
 * catch exceptions and return them as Result.error carrying the exception message.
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
 * Converter for ConnectorDataRef
 * @see ConnectorDataRef
 */
public class ConnectorDataRefConverter implements IConverter<DataRef> {

    /**
     * Group 1 is greedy and group 2 may not contain "::", so the split falls at the last "::". For
     * example "a::b::c" gives component "a::b" and name "c". Each side needs at least one
     * character, so "pump" and "::x" do not match.
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "component::name";

    private ComponentDataRefConverter componentDataRefConverter = new ComponentDataRefConverter();

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // If the value is not set, nothing to do here...
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(Long.valueOf(0L), value, "elements", "net.pellenor.elements",
                        "Connector"));
            }

            // Otherwise parse the dataRef key from the value
            if (value != null && !value.isEmpty()) {
                // When parsing fails it throws inside the try block, so the caller receives an
                // error result rather than an exception.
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
            // A null dataRef throws here, and the catch below turns that into an error result.
            Result<String> result = Result.success(dataRef.getName());

            // If this is a specific ConnectorDataRef, add the component predecessor
            if (dataRef instanceof ConnectorDataRef) {
                result = Result.success(formatDataRef((ConnectorDataRef)dataRef));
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

    private ConnectorDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            // If the component text is rejected, a StringConversionException is thrown, naming the
            // "component" field and the format that the component converter expects.
            DataRef component = parseComponent(matcher.group(1));
            String name = parseName(matcher.group(2));

            return ConnectorDataRef.withFunctionalKey(component, name);
        }
        // Reached for any input without a valid separator; for example "pump" ends here, and
        // fromString reports the message as an error.
        throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for Connector dataRefs");
    }

    private DataRef parseComponent(String value) throws StringConversionException {
        Result<DataRef> result = componentDataRefConverter.fromString(value);
        if (result.isError()) {
            throw new StringConversionException("component", value, componentDataRefConverter.getDescription());
        }
        return result.getValue();
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(ConnectorDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatComponent(dataRef.getComponent()));
        sb.append("::").append(formatName(dataRef.getName()));

        return sb.toString();
    }

    /**
     * A component formatting error is thrown as IllegalStateException so that asString's catch can
     * report it.
     */
    private String formatComponent(DataRef component) {
        Result<String> convertResult = componentDataRefConverter.asString(component);
        if (convertResult.isError()) {
            throw new IllegalStateException(convertResult.getMessage());
        }
        return convertResult.getValue();
    }

    /**
     * A null name prints as an empty string, giving for example "comp::".
     */
    private String formatName(String name) {
        String result = "";
        if (name != null) {
            result = name;
        }
        return result;
    }
}
