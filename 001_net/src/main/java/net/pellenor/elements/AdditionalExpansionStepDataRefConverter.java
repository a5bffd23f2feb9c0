package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class AdditionalExpansionStepDataRefConverter implements IConverter<DataRef> {

    /**
     * Two non-empty parts split by one "::", and neither part may contain "::". For "Gen::net.x",
     * group 1 is "Gen" and group 2 is "net.x". "a::b::c", "::b" and values with line breaks do not
     * match.
     */
    private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)::((?:(?!::).)+)$");

    private static String keyDefinition = "name::packageName";

    /**
     * Parses the given string and returns a corresponding object, wrapped in a result.
     * A null or empty string results in an empty DataRef.
     * If the string does not match the pattern defined for this converter, the result will be an error.
     *
     * @param value the string to parse.
     * @return the parsed object wrapped in a result.
     */
    @Override
    public Result<DataRef> fromString(String value) {
        // All parse failures, including a pattern mismatch thrown in parseDataRef, are returned as
        // an error result carrying the exception message. Nothing is thrown to the caller.
        try {
            Result<DataRef> result;
            if (value != null && !value.isEmpty()) {
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.elements", "AdditionalExpansionStep"));
            } else {
                // Null or empty input is a valid, empty reference, not an error.
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            if (value != null && !value.isEmpty()) {
                result = Result.success(parseDataRef(value));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Formats the given object into a corresponding string.
     *
     * @param dataRef the object to format.
     * @return the string representation of the given object, wrapped in a result.
     */
    @Override
    public Result<String> asString(DataRef dataRef) {
        // A DataRef of another type formats as its bare name with no package. A null dataRef
        // throws inside the try and comes back as an error result.
        try {
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof AdditionalExpansionStepDataRef) {
                result = Result.success(formatDataRef((AdditionalExpansionStepDataRef) dataRef));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private AdditionalExpansionStepDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            String nameString = matcher.group(1);
            String name = parseName(nameString);
            String packageNameString = matcher.group(2);
            String packageName = parsePackageName(packageNameString);


            return AdditionalExpansionStepDataRef.withFunctionalKey(name, packageName);
        }
        throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for AdditionalExpansionStep dataRefs");
    }

    /**
     * Returns the matched text unchanged, with no trimming or unescaping.
     */
    private String parseName(String value) throws StringConversionException {
        return value;
    }

    private String parsePackageName(String value) throws StringConversionException {
        return value;
    }

    /**
     * Null parts format as empty strings, e.g. name "Gen" with a null package gives "Gen::".
     */
    private String formatDataRef(AdditionalExpansionStepDataRef dataRef) {
        StringBuilder sb = new StringBuilder();

        sb.append(formatName(dataRef.getName()));

        sb.append("::").append(formatPackageName(dataRef.getPackageName()));
        return sb.toString();
    }

    private String formatName(String name) {
        String result = "";
        if (name != null) {
            result = name;
        }
        return result;
    }

    private String formatPackageName(String packageName) {
        String result = "";
        if (packageName != null) {
            result = packageName;
        }
        return result;
    }
}
