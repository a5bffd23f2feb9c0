/*
 * Converts between field references and their "dataElement::name" text, handing the data element
 * part to DataElementDataRefConverter in both directions. Parsing and formatting catch exceptions
 * and report them as an error Result instead of throwing.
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
 * A DataRef converter for a FieldDataRef element
 */
public class FieldDataRefConverter implements IConverter<DataRef> {

    /**
     * Group 1 is greedy and may itself contain "::", while group 2 must not, so the split falls at
     * the last "::". For "a::b::age" the data element text is "a::b" and the name is "age". A
     * value without "::", or with nothing on either side of it, does not match.
     */
    private static Pattern keyPattern =
            Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "dataElement::name";

    private DataElementDataRefConverter dataElementDataRefConverter = new DataElementDataRefConverter();

    public Result<DataRef> fromString(String value) {
        try {
            // Null or empty input succeeds with NullDataRef.EMPTY_DATA_REF. Any other value ends
            // up as the FieldDataRef from parseDataRef, and a parse failure becomes an error
            // Result carrying the exception message.
            Result result = Result.success(NullDataRef.EMPTY_DATA_REF);
            if (value != null && !value.isEmpty()) {
                result =
                        Result.success(new DataRef(Long.valueOf(0), value, "elements",  "net.pellenor.elements",  "Field"));
            }
            if (value != null && !value.isEmpty()) {
                result =
                        Result.success(parseDataRef(value));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef dataRef) {
        try {
            Result result =
                    Result.success(dataRef.getName());
            // A reference that is not a FieldDataRef is rendered by its name alone.
            if (dataRef instanceof FieldDataRef) {
                result =
                        Result.success(formatDataRef((FieldDataRef) dataRef));
            }
            return result;

        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private FieldDataRef parseDataRef(String value)
            throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            DataRef dataElement = parseDataElement(matcher.group(1));
            String name = parseName(matcher.group(2));
            return FieldDataRef.withFunctionalKey(dataElement, name);

        }
        throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for Field dataRefs");
    }

    private DataRef parseDataElement(String value)
            throws StringConversionException {
        Result<DataRef> result = dataElementDataRefConverter.fromString(value);
        if (result.isError()) {
            // The data element's own converter decides whether that part is valid, and its failure
            // is reported together with the expected data element format.
            throw new StringConversionException("dataElement", value, dataElementDataRefConverter.getDescription());
        }
        return result.getValue();
    }

    private String parseName(String value)
            throws StringConversionException {
        return value;
    }


    private String formatDataRef(FieldDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatDataElement(dataRef.getDataElement()));
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatDataElement(DataRef dataElement) {
        Result<String> convertResult = dataElementDataRefConverter.asString(dataElement);
        if (convertResult.isError()) {
            throw new IllegalStateException(convertResult.getMessage());
        }
        return convertResult.getValue();
    }

    /**
     * A null name is written as an empty string, so a reference without a name formats as
     * "<dataElement>::".
     */
    private String formatName(String name) {
        String result = "";
        if (name != null) {
            result = name;
        }
        return result;
    }

}
