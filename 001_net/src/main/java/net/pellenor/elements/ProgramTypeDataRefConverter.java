/*
 * Converts between ProgramType data refs and their text form component::name. fromString parses
 * text into a ProgramTypeDataRef and returns the empty data ref for null or empty input. asString
 * formats a ProgramTypeDataRef and falls back to the plain name for other DataRef kinds. Both
 * methods turn any exception into an error Result instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ProgramTypeDataRefConverter implements IConverter<DataRef> {
    /**
     * Static strings representing the format for key-based DataRefs
     *
     * the elements are used in forming the string representation of
     * program types (this is also used as the toString representation)
     */
    private static Pattern keyPattern = Pattern.compile(
            "^((?:(?!::).)+)::((?:(?!::).)+)$");
    /**
     * This text appears in error messages and in getDescription. The pattern above allows exactly
     * one :: separator with at least one character on each side, so "core::App" matches, while
     * "App", "::App" and "a::b::c" do not.
     */
    private static String keyDefinition = "component::name";

    public Result<DataRef> fromString(String value) {
        try {
            // The later branches decide the result: null or empty input gives EMPTY_DATA_REF, and
            // any other text ends up as the parsed ProgramTypeDataRef.
            Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else {
                result = Result.success(new DataRef(0L,value,"solraTia", "net.pellenor.elements", "ProgramType"));
            }
            if (value != null && !value.isEmpty()) {
                result = Result.success(parseDataRef(value));
            }
            return result;
        } catch (Exception e) {
            // A value that does not match, such as "App", arrives here through the
            // IllegalArgumentException from parseDataRef, and its message becomes the error
            // Result.
            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef dataRef) {
        try {
            Result<String> result = Result.success(dataRef.getName());
            // Other DataRef types are rendered by name only; for example, a generic ref named App
            // gives "App".
            if (dataRef instanceof ProgramTypeDataRef) {
                result = Result.success(formatDataRef((ProgramTypeDataRef) dataRef));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }
    public String getDescription() { return keyDefinition; }

    private ProgramTypeDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);

        if (matcher.matches()) {
            String component = parseComponent(matcher.group(1));
            String name = parseName(matcher.group(2));
            return ProgramTypeDataRef.withFunctionalKey(component, name);
        } else {
            throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for ProgramType dataRefs");
        }
    }

    /**
     * parseComponent and parseName return the group unchanged, so whitespace around :: is kept:
     * "core :: App" gives component "core " and name " App".
     */
    private String parseComponent(String value) throws StringConversionException {
        return value;
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }


    private String formatDataRef(ProgramTypeDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatComponent(dataRef.getComponent()));
        sb.append("::").append(formatName(dataRef.getName()));

        return sb.toString();
    }

    /**
     * A null part becomes an empty string; for example, a null component with name App formats as
     * "::App".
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
