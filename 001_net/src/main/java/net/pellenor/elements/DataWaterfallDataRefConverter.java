/*
 * Converts DataWaterfall references between objects and the text form "dataElement::name", where
 * the data element part is read and written by DataElementDataRefConverter. Both directions report
 * problems as an error Result carrying the exception message instead of throwing, so callers must
 * check isError.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/*
 * Converts DataWaterfall DataRefs to/from string notation
 */
public class DataWaterfallDataRefConverter implements IConverter<DataRef> {

    /**
     * Group 1 is greedy and group 2 may not contain "::", so the split falls at the last
     * separator: "c::e::w" gives data element text "c::e" and name "w".
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "dataElement::name";

    private DataElementDataRefConverter dataElementDataRefConverter = new DataElementDataRefConverter();

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result;
            // Null or empty input succeeds with EMPTY_DATA_REF; any other value is replaced below
            // by the parsed reference.
            if (value != null && !value.isEmpty()) {
                result = Result.success(new DataRef(Long.valueOf(0L),  value, "elements", "net.pellenor.elements", "DataWaterfall"));
            } else {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            if (value == null || value.isEmpty()) { return result; }

            result = Result.success(parseDataRef(value));
            return result;
        } catch (Exception e) {
            // A pattern mismatch and a data element parse failure both end up here as an error
            // Result.
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // References of other types fall back to their bare name, without the data element
            // part.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof DataWaterfallDataRef) {
                result = Result.success(formatDataRef((DataWaterfallDataRef)dataRef));

            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() { return keyDefinition; }

    private DataWaterfallDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            DataRef dataElement = parseDataElement(matcher.group(1));
            String name = parseName(matcher.group(2));
            return DataWaterfallDataRef.withFunctionalKey(dataElement, name);
        } else {
            throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for DataWaterfall dataRefs");
        }

    }

    private DataRef parseDataElement(String value) throws StringConversionException {
        Result<DataRef> result = dataElementDataRefConverter.fromString(value);
        // The nested converter's failure detail is replaced by one naming the field, the value and
        // the expected data element format.
        if (result.isError()) { throw new StringConversionException("dataElement", value, dataElementDataRefConverter.getDescription()); }
        return result.getValue();
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(DataWaterfallDataRef dataRef) {
        StringBuilder sb = new StringBuilder();

        sb.append(formatDataElement(dataRef.getDataElement()));
        // Joins with the same "::" the pattern splits on; a name that itself contains "::" would
        // split at its last separator when parsed back.
        sb.append("::").append(formatName(dataRef.getName()));

        return sb.toString();
    }

    private String formatDataElement(DataRef dataElement) {

        Result<String> convertResult = dataElementDataRefConverter.asString(dataElement);
        // The exception thrown here is turned into an error Result by asString.
        if (convertResult.isError()) { throw new IllegalStateException(convertResult.getMessage()); }

        return convertResult.getValue();
    }
    private String formatName(String name) {
        String result = "";
        // A null name formats as empty text.
        if (name != null) {
            result = name;
        }
        return result;
    }
}
