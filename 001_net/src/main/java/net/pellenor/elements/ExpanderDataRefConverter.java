/*
 * Converts expander references between the string form "name::packageName" and DataRef objects.
 * fromString returns the shared empty reference for null or empty input and otherwise parses the
 * text into an ExpanderDataRef. asString writes "name::packageName" for an ExpanderDataRef and
 * only the name for any other DataRef. Neither method throws: any exception is caught and returned
 * as an error Result carrying the exception message.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpanderDataRefConverter implements IConverter<DataRef> {

    /**
     * The whole string must match. Each group is one or more characters, none of which starts a
     * "::" sequence. For example, "Foo::net.x" gives name "Foo" and packageName "net.x".
     * "a::b::c", "::x" and "x::" are all rejected.
     */
    private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)::((?:(?!::).)+)$");
    private static String keyDefinition = "name::packageName";

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            if(value != null && !value.isEmpty()) {
                result = Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.elements", "Expander"));
            } else {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            // A non-empty value is parsed here, and the parsed ExpanderDataRef replaces the result
            // set above. When the value does not match, parseDataRef throws
            // IllegalArgumentException, and the catch below turns it into an error Result.
            if(value != null && !value.isEmpty()) {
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
            // Any DataRef that is not an ExpanderDataRef is written as its bare name. A null
            // dataRef throws inside the try and becomes an error Result.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof ExpanderDataRef) {
                result = Result.success(formatDataRef((ExpanderDataRef) dataRef));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private ExpanderDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            String name = parseName(matcher.group(1));
            String packageName = parsePackageName(matcher.group(2));
            return ExpanderDataRef.withFunctionalKey(name, packageName);
        } else {
            throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for Expander dataRefs");
        }
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }

    private String parsePackageName(String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(ExpanderDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatName(dataRef.getName()));
        // A null name or package is written as an empty string. For example, name "Foo" with a
        // null package formats as "Foo::", which fromString rejects because both halves must be
        // non-empty.
        sb.append( "::" ).append(formatPackageName(dataRef.getPackageName()));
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
