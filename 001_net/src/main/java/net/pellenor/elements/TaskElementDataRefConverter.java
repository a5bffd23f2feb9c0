/*
 * Converts task element references to and from the text key "component::name", handing the
 * component half to ComponentDataRefConverter in both directions. fromString splits the key with
 * keyPattern into a TaskElementDataRef and asString rebuilds it. Both methods catch any exception
 * and return it as an error Result rather than throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class TaskElementDataRefConverter implements IConverter<DataRef> {
    /**
     * The first group is greedy and the second may not contain "::", so the split happens at the
     * last "::". For example, "a::b::c" gives component "a::b" and name "c". Both "a::" and "::c"
     * fail, because each group needs at least one character.
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "component::name";

    private ComponentDataRefConverter componentDataRefConverter = new ComponentDataRefConverter();

    public TaskElementDataRefConverter() {
    }

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            // Null or empty input is not an error: it yields the shared empty reference.
            Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
            if(value != null && !value.isEmpty()) {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "TaskElement"));
            }

            if(value != null && !value.isEmpty()) {
                // A key that fails the pattern or names an unknown component throws here and comes
                // back through the catch as an error.
                result = Result.success(parseDataRef(value));
            }
            return result;
        } catch(Exception exception) {
            return Result.error(exception.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A reference that is not a TaskElementDataRef is written as its bare name, with no
            // component prefix.
            Result<String> result = Result.success(dataRef.getName());
            if(dataRef instanceof TaskElementDataRef) {
                result = Result.success(formatDataRef((TaskElementDataRef)dataRef));
            }
            return result;
        } catch(Exception exception) {
            return Result.error(exception.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private TaskElementDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if(matcher.matches()) {
            DataRef component = parseComponent(matcher.group(1));
            String name = parseName(matcher.group(2));
            return TaskElementDataRef.withFunctionalKey(component, name);
        } else {
            throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for TaskElement dataRefs");
        }
    }

    private DataRef parseComponent(String value) throws StringConversionException {
        Result<DataRef> result = componentDataRefConverter.fromString(value);
        if(result.isError()) throw new StringConversionException("component", value, componentDataRefConverter.getDescription());
        return result.getValue();
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(TaskElementDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatComponent(dataRef.getComponent()));
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatComponent(DataRef component) {
        Result<String> convertResult = componentDataRefConverter.asString(component);
        // A component that cannot be formatted throws IllegalStateException, which asString turns
        // into an error Result.
        if(convertResult.isError()) throw new IllegalStateException(convertResult.getMessage());
        return convertResult.getValue();
    }

    private String formatName(String name) {
        String result = "";
        if(name != null) result = name;
        return result;
    }
}
