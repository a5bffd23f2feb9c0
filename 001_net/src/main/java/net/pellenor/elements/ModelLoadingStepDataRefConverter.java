/*
 * Converts between model loading step data refs and their text form, which is just the name.
 * Parsing accepts any non-empty single-line string without "::" and builds a
 * ModelLoadingStepDataRef with id 0; formatting writes the name. Both directions catch exceptions
 * and report them as Result errors instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ModelLoadingStepDataRefConverter implements IConverter<DataRef> {
    /**
     * Matches one or more characters, none of which starts a "::" pair; since the dot excludes
     * line breaks, a name cannot span lines. "load" and "a:b" match, "a::b" does not.
     */
    private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)$");
    private static String keyDefinition = "name";


    @Override
    public Result<DataRef> fromString(String value) {
        try {
            // Null or empty input is not an error; it yields the empty data ref.
            Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
            if (value != null && !value.isEmpty()) {
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.elements", "ModelLoadingStep"));
            }
            if (value != null && !value.isEmpty()) {
                // A value that fails the pattern makes parseDataRef throw, and the catch turns
                // this into an error Result whose message quotes the value and the label "name".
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
            // Any DataRef that is not a ModelLoadingStepDataRef is written as its plain name.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof ModelLoadingStepDataRef) {
                result = Result.success(formatDataRef((ModelLoadingStepDataRef) dataRef));
            }
            return result;
        }
        catch (Exception e) {
            // A null dataRef makes getName throw, and that exception's message becomes the error.
            return Result.error(e.getMessage());
        }
    }


    public String getDescription() {
        // The same "name" label is quoted in the parse error message.
        return keyDefinition;
    }

    private ModelLoadingStepDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            String name = parseName(matcher.group(1));
            return ModelLoadingStepDataRef.withFunctionalKey(name);
        }
        else {
            throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for ModelLoadingStep dataRefs");
        }
    }

    private String parseName(String value) throws StringConversionException {
        // The matched text is taken as the name unchanged, with no trimming or unescaping.
        return value;
    }

    private String formatDataRef(ModelLoadingStepDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatName(String name) {
        // A null name formats as "", so a successful Result for this type never holds null.
        String result = "";
        if (name != null) {
            result = name;
        }
        return result;
    }

}
