/*
 * Converts between DataRefs and text of the form "component::name". fromString turns null or empty
 * input into the shared empty DataRef and parses any other input with keyPattern into an
 * ExpandableElementDataRef. asString formats an ExpandableElementDataRef as component, "::", name,
 * and writes any other DataRef as its plain name. Both methods report failures as error Results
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

public class ExpandableElementDataRefConverter
    implements IConverter<DataRef>
{
    /**
     * Each group is one or more characters with no "::" inside, and the anchors require exactly
     * one separator. For example, "core::button" gives the groups "core" and "button", while
     * "a::b::c", "::b" and "core::" don't match.
     */
    private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)::((?:(?!::).)+)$");
    private static String keyDefinition = "component::name";

    @Override
    public Result<DataRef> fromString(final String value) {
        try {
            // Detect and deal with all possible empty values
            Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
            if (value != null && ! value.isEmpty()) {
                result = Result.success(new DataRef(
                        0L,
                        value,
                        "solraTia",
                        "net.pellenor.elements",
                        "ExpandableElement"
                ));
            }
            // deal with non-empty values
            if (value != null && !value.isEmpty()) {
                // A value that doesn't match makes parseDataRef throw IllegalArgumentException,
                // and the catch below turns that into an error Result with the same message.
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
            // This is the default string translation
            Result<String> result = Result.success(dataRef.getName());
            // However, if we have a specific dataRef type, we use the specific formatting
            if (dataRef instanceof ExpandableElementDataRef) {
                // A plain DataRef has no component, so its text is just its name, without a
                // component part.
                result = Result.success(formatDataRef((ExpandableElementDataRef)dataRef));
            }
            return result;
        } catch (Exception e) {
            // A null dataRef makes getName throw, and that ends up here as an error Result.
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }
    
    private ExpandableElementDataRef parseDataRef(final String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            String component = parseComponent(matcher.group(1));
            String name = parseName(matcher.group(2));
            return ExpandableElementDataRef.withFunctionalKey(
                    component,
                    name);
        }
        // Reached for a value with no separator, with several separators or with an empty side,
        // such as "button" or "core::".
        throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for ExpandableElement dataRefs");
    }
    
    private String parseComponent(String value) throws StringConversionException {
        return value;
    }
    
    private String parseName(String  value) throws StringConversionException {
        return value;
    }
    
    private String formatDataRef(ExpandableElementDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatComponent(dataRef.getComponent()));
        // A null component or name is written as empty text, so a ref with only the name "button"
        // formats as "::button".
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }
    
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
