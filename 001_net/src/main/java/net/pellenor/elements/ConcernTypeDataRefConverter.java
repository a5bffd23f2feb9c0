package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * This class takes ConcernTypeDataRef objects and converts them
 * into Strings, as well as the other way round.
 *
 * This allows you to reference ConcernTypeComposite objects in a very flexible way.
 * In case you wish to change the default textual representation
 * of DataRef objects, you should redefine the methods
 * ConcernTypeDataRefConverter.fromString and ConcernTypeDataRefConverter.asString
 * or their supporting methods to change the behaviour in this class.
 *
 * Additionally, the regular expression describing a valid DataRef needs to be adjusted accordingly.
 */
public class ConcernTypeDataRefConverter implements IConverter<DataRef> {

    /**
     * Matches any non-empty value that contains no "::" and no line terminator, because "."
     * excludes line terminators. The whole value becomes group 1: "Logging" matches, while "a::b"
     * does not.
     */
    private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)$");

    /**
     * Shown in parse error messages and returned by getDescription.
     */
    private static String keyDefinition = "name";

    /**
     * Transforms a String into a ConcernTypeDataRef.
     *
     * Returns a Result containing the representing ConcernTypeDataRef object.
     * If the conversion fails and an Exception is thrown, the Result's
     * state is set to ERROR, containing the exception's message.
     *
     * @param value A String matching the hierarchical data reference to be parsed
     * @return a Result of type ConcernTypeDataRef containing the corresponding data reference representation
     */
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result result;
            // Null or empty input succeeds with the shared empty reference rather than returning
            // an error.
            if(value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "ConcernType"));
            }
            // Any non-empty value ends up as the parsed ConcernTypeDataRef. A value that fails the
            // pattern throws and becomes an error result.
            if(value != null && !value.isEmpty()) {
                result = Result.success(parseDataRef(value));
            }
            return result;
        }catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Transforms a ConcernTypeDataRef back into a String
     * representation from which it can also be built.
     *
     * Returns a Result containing the representing String.
     * If the conversion fails and an Exception is thrown, the Result's
     * state is set to ERROR, containing the exception's message.
     *
     * @param dataRef a ConcernTypeDataRef to be expressed in String form
     * @return a Result of type String containing a textual representation suitable to build the given data reference from it
     */
    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A plain DataRef is rendered by its name; a ConcernTypeDataRef goes through
            // formatDataRef. A null dataRef throws here and ends up as an error result.
            Result result = Result.success(dataRef.getName());
            if (dataRef instanceof ConcernTypeDataRef) {
                result = Result.success(formatDataRef((ConcernTypeDataRef) dataRef));
            }
            return result;
        }catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Returns an explanation on how ConcernTypeDataRef
     * is defined and represented as a String.
     *
     * @return a definition of the data reference key for ConcernTypeDataRef object models
     */
    public String getDescription() {
        return keyDefinition;
    }

    /**
     * Returns an ConcernTypeDataRef instance parsed from the given String.
     *
     * @param value a String representing an ConcernTypeDataRef
     *
     * @return a new instance of ConcernTypeDataRef
     *
     * @throws net.pellenor.mapping.StringConversionException if parsing an ConcernTypeDataRef from value fails
     */
    private ConcernTypeDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        // matches() requires the whole string to fit the pattern, not just a prefix.
        if(matcher.matches()) {
            String name = parseName(matcher.group(1));

            // The parsed reference always carries id 0.
            return ConcernTypeDataRef.withFunctionalKey(name);
        }
        // This is caught in fromString, so callers only see an error result.
        throw new IllegalArgumentException("Value '"+value+"' does not match expected pattern ("+ keyDefinition + ") for " + "ConcernType" + " dataRefs");
    }

    private String parseName(String value) throws StringConversionException {
        // If you make a custom ConcernTypeDataRefConverter for any reason, you could parse name from value here.
        return value;
    }

    /**
     * Returns a ConcernTypeDataRef's textual representation
     * without the scope (project and package).
     *
     * @param dataRef a ConcernTypeDataRef to be expressed in String form
     *
     * @return a String representing the given data reference without project ref and package ref
     */
    private String formatDataRef(ConcernTypeDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        // The output is the bare name without scope, so "Logging" parses back to an equal
        // reference. An empty name formats as "", which parses back to the empty reference
        // instead.
        sb.append(formatName(dataRef.getName()));
        return sb.toString();
    }


    private String formatName(String name) {
        // A null name formats as an empty string.
        String result = "";
        if(name != null) {
            result = name;
        }
        // If you make a custom ConcernTypeDataRefConverter for any reason, you could format name to a String here.
        return result;
    }

}
