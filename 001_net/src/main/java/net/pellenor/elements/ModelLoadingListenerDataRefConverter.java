/*
 * Converts between model loading listener data refs and their string key, which is just the name.
 * fromString maps null or empty input to the empty data ref and parses anything else with
 * keyPattern. asString prints a ModelLoadingListenerDataRef as its formatted name and any other
 * data ref through getName. Failures come back as error results rather than exceptions.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ModelLoadingListenerDataRefConverter implements IConverter<DataRef> {

    static private Pattern keyPattern;
    static private String keyDefinition;

    static {
        keyDefinition = "name";
        // Accepts any non-empty single-line string that contains no :: and takes the whole string
        // as the name. For example, alpha and a:b match, but a::b does not.
        keyPattern = Pattern.compile("^((?:(?!::).)+)$");
    }

    @Override
    public Result<DataRef> fromString(String value) {

        try {
            Result<DataRef> result;
            if ((value == null) || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.elements", "ModelLoadingListener"));
            }

            // This parse replaces the plain DataRef built just above, so a non-empty value yields
            // either a ModelLoadingListenerDataRef or an error result.
            if ((value != null) && !value.isEmpty()) {
                result = Result.success(parseDataRef(value));
            }

            return result;
        } catch (Exception e) {
            // This also catches the IllegalArgumentException from parseDataRef, so a::b returns an
            // error result carrying that message.
            return Result.error(e.getMessage());
        }

    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null data ref throws here and comes back as an error result.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof ModelLoadingListenerDataRef) {
                result = Result.success(formatDataRef((ModelLoadingListenerDataRef)dataRef));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private ModelLoadingListenerDataRef parseDataRef(String value) throws StringConversionException {

        Matcher matcher = keyPattern.matcher(value);

        if (matcher.matches()) {

            final String name = parseName(matcher.group(1));

            return ModelLoadingListenerDataRef.withFunctionalKey(name);
        } else {
            throw new IllegalArgumentException("Value '"+value+"' does not match expected pattern ("+keyDefinition+") for ModelLoadingListener dataRefs");
        }
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }


    private String formatDataRef(ModelLoadingListenerDataRef dataRef) {
        StringBuilder sb = new StringBuilder();

        sb.append(formatName(dataRef.getName()));

        return sb.toString();
    }

    private String formatName(String name) {
        String result = "";
        // A null name prints as the empty string.
        if (name != null) result = name;
        return result;
    }

}
