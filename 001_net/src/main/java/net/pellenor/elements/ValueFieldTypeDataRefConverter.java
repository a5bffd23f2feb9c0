/*
 * Converts ValueFieldType data refs to and from the text form "{component key}::{name}". Parsing
 * splits the text with a regular expression and hands the component part to
 * ComponentDataRefConverter; formatting joins the component converter's text and the name with
 * "::". Both directions catch every exception and report it as an error Result, so callers check
 * isError instead of catching.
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
 * The keyspec for ValueFieldType dataRefs is:
 *      {componentKey} "::" {valueFieldTypeName}
 */
public class ValueFieldTypeDataRefConverter implements IConverter<DataRef> {
    /**
     * Group 1 is greedy and group 2 may not contain "::", so the last "::" splits the key:
     * "a::b::c" gives component "a::b" and name "c". Text with no "::", or ending in "::", does
     * not match.
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "component::name";

    private ComponentDataRefConverter componentDataRefConverter = new ComponentDataRefConverter();

    @Override
    public Result<DataRef> fromString(final String value) {
        try {
            Result<DataRef> result;
            // Null or empty text becomes the empty data ref; anything else must match the key
            // pattern.
            if ((value != null) && !value.isEmpty()) {
                result = Result.success(new DataRef(0l, value, "elements", "net.pellenor.elements", "ValueFieldType"));
            }
            else {
                result = Result.success((DataRef) NullDataRef.EMPTY_DATA_REF);
            }
            if ((value != null) && !value.isEmpty()) {
                result = Result.success((DataRef) parseDataRef(value));
            }
            return result;
        }
        catch (Exception e) {
            // Pattern mismatches (IllegalArgumentException) and component failures
            // (StringConversionException) both end up here as an error with the exception's
            // message.
            return Result.error(e.getMessage());
        }
    }


    @Override
    public Result<String> asString(final DataRef dataRef) {
        try {
            // A ref that is not a ValueFieldTypeDataRef is rendered as its bare name, with no
            // component part.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof ValueFieldTypeDataRef) {
                result = Result.success(formatDataRef((ValueFieldTypeDataRef) dataRef));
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


    /**
     * Example: "orders::amount" matches with group 1 "orders" and group 2 "amount", and the
     * component converter then parses "orders".
     */
    private ValueFieldTypeDataRef parseDataRef(final String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            DataRef component = parseComponent(matcher.group(1));
            String name = parseName(matcher.group(2));

            return ValueFieldTypeDataRef.withFunctionalKey(component, name);
        }
        throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for ValueFieldType dataRefs");
    }


    private DataRef parseComponent(final String value) throws StringConversionException {
        Result<DataRef> result = componentDataRefConverter.fromString(value);
        if (result.isError()) {
            // The component converter's own message is dropped; the exception reports the field,
            // the rejected text and the expected component format.
            throw new StringConversionException("component", value, componentDataRefConverter.getDescription());
        }
        return result.getValue();
    }

    private String parseName(final String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(final ValueFieldTypeDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatComponent(dataRef.getComponent()));

        sb.append("::").append(formatName(dataRef.getName()));

        return sb.toString();
    }


    private String formatComponent(final DataRef component) {
        Result<String> convertResult = componentDataRefConverter.asString(component);
        if (convertResult.isError()) {
            // Thrown so that asString's catch turns a component formatting failure into an error
            // Result for the whole ref.
            throw new IllegalStateException(convertResult.getMessage());
        }
        return convertResult.getValue();
    }

    private String formatName(final String name) {
        // A null name is written as an empty string, so the result always ends with "::" followed
        // by the name or nothing.
        String result = "";
        if (name != null) {
            result = name;
        }
        return result;
    }
}
