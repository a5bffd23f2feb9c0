/*
 * Converts DataCommand references to and from the text form dataElement::name. Parsing splits the
 * text at its last '::' and hands the left part to DataElementDataRefConverter, while formatting
 * joins that converter's output for the data element with the name. Failures in either direction
 * come back as error Results carrying the exception message rather than as thrown exceptions.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataCommandDataRefConverter implements IConverter<DataRef> {
    /**
     * The first group is greedy and the second may not contain '::', so the split falls at the
     * last separator: 'c::e::run' gives dataElement 'c::e' and name 'run'. Text without '::', or
     * ending in '::', does not match.
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "dataElement::name";
    private DataElementDataRefConverter dataElementDataRefConverter;

    public DataCommandDataRefConverter() {
        this.dataElementDataRefConverter = new DataElementDataRefConverter();
    }

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result result;
            // Null or empty text maps to EMPTY_DATA_REF rather than to an error.
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(new DataRef(Long.valueOf(0l), value, "elements", "net.pellenor.elements", "DataCommand"));
            }

            // Any non-empty value is parsed, replacing the plain DataRef built above; a parse
            // exception becomes an error Result through the catch.
            if (value != null && !value.isEmpty()) {
                result = Result.success((DataRef) parseDataRef(value));
            }

            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            Result result = Result.success(dataRef.getName());

            // Other DataRef kinds are rendered by name alone. A null dataRef throws inside the try
            // and is returned as an error.
            if (dataRef instanceof DataCommandDataRef) {
                result = Result.success(formatDataRef((DataCommandDataRef) dataRef));
            }

            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private DataCommandDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            DataRef dataElement = parseDataElement(matcher.group(1));
            String name = parseName(matcher.group(2));

            return DataCommandDataRef.withFunctionalKey(dataElement, name);
        } else {
            // The message quotes the value and the expected key layout.
            throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" +
                    keyDefinition + ") for DataCommand dataRefs");
        }
    }

    private DataRef parseDataElement(String value) throws StringConversionException {
        Result<DataRef> result = dataElementDataRefConverter.fromString(value);
        if (result.isError()) {
            // Reported as a StringConversionException that names the dataElement field and the
            // data element converter's own expected layout.
            throw new StringConversionException("dataElement", value, dataElementDataRefConverter.getDescription());
        } else {
            return result.getValue();
        }
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(DataCommandDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatDataElement(dataRef.getDataElement()));
        sb.append("::").append(formatName(dataRef.getName()));

        return sb.toString();
    }

    private String formatDataElement(DataRef dataElement) {
        Result<String> result = dataElementDataRefConverter.asString(dataElement);
        if (result.isError()) {
            // Thrown so that the catch in asString turns it into an error Result carrying this
            // message.
            throw new IllegalStateException(result.getMessage());
        } else {
            return result.getValue();
        }
    }

    private String formatName(String name) {
        String result = "";
        // A null name formats as empty, so the output then ends in '::'.
        if (name != null) {
            result = name;
        }

        return result;
    }
}
