/*
 * Converts application instance references to and from text of the form application::name. Parsing
 * splits the text at its last "::", hands the left part to ApplicationDataRefConverter and keeps
 * the right part as the name. Formatting does the reverse, asking the same converter for the
 * application text. Failures inside fromString and asString are caught and returned as an error
 * Result carrying the exception message rather than thrown.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationInstanceDataRefConverter implements IConverter<DataRef> {
    // Fields
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "application::name";
    /**
     * Each converter instance owns its own application converter, used for both parsing and
     * formatting.
     */
    private ApplicationDataRefConverter applicationDataRefConverter =
            new ApplicationDataRefConverter();

    // Operations
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Handle null or empty value
            if (value == null || value.isEmpty()) {
                // Null or empty input is a success, not an error, and yields the shared empty
                // reference.
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // Treat value as a single name
                result = Result.success(
                        new DataRef(0L, value, "elements", "net.pellenor.elements",
                                "ApplicationInstance"));
            }
            // Now try to parse the value as an ApplicationInstance dataRef
            if (value != null && !value.isEmpty()) {
                // Overrides the name-only result above. Text with no "::" does not match the
                // pattern, so the IllegalArgumentException from parseDataRef lands in the catch
                // and the call returns an error instead of the name-only reference.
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
            // A reference that is not an ApplicationInstanceDataRef is written as its name alone,
            // with no application part; a null dataRef throws here and comes back as an error.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof ApplicationInstanceDataRef) {
                result = Result.success(formatDataRef((ApplicationInstanceDataRef) dataRef));
            }
            return result;
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private ApplicationInstanceDataRef parseDataRef(String value)
            throws StringConversionException {
        // The first group is greedy and the second may not contain "::", so the split falls at the
        // last "::": "A::B::inst" gives application text "A::B" and name "inst".
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            DataRef application = parseApplication(matcher.group(1));
            String name = parseName(matcher.group(2));

            return ApplicationInstanceDataRef.withFunctionalKey(application, name);
        } else {
            throw new IllegalArgumentException("Value '" + value
                    + "' does not match expected pattern (" + keyDefinition
                    + ") for ApplicationInstance dataRefs");
        }
    }

    private DataRef parseApplication(String value) throws StringConversionException {
        Result<DataRef> result = applicationDataRefConverter.fromString(value);
        // An application part the application converter rejects is reported as a
        // StringConversionException naming the application field, the offending text and the
        // application converter's description.
        if (result.isError()) {
            throw new StringConversionException("application", value,
                    applicationDataRefConverter.getDescription());
        }
        return result.getValue();
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(ApplicationInstanceDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatApplication(dataRef.getApplication()));
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatApplication(DataRef application) {
        Result<String> convertResult = applicationDataRefConverter.asString(application);
        // The IllegalStateException raised here is caught by asString and returned as an error
        // result.
        if (convertResult.isError()) {
            // it's an internal programming error if we get here
            throw new IllegalStateException(convertResult.getMessage());
        }
        return convertResult.getValue();
    }

    private String formatName(String name) {
        String result = "";
        // A null name is written as empty text, giving "application::" followed by nothing rather
        // than a failure.
        if (name != null) {
            result = name;
        }
        return result;
    }
}
