/*
 * Converts data child references to and from the text form
 * "dataElement::childComponent::childElement". Parsing uses a regular expression to split off the
 * last two segments and delegates the leading data element part to DataElementDataRefConverter.
 * Formatting joins the three parts back together with "::". Both directions report problems as an
 * error Result carrying the exception message rather than throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataChildDataRefConverter implements IConverter<DataRef> {

    /**
     * Group 1 is greedy and may itself contain "::", while groups 2 and 3 may not, so only the
     * last two separators split the key. For example, "a::b::c::d" yields data element "a::b",
     * child component "c" and child element "d". Each group needs at least one character.
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)::((?:(?!::).)+)$");
    private static String keyDefinition = "dataElement::childComponent::childElement";
    private DataElementDataRefConverter dataElementDataRefConverter = new DataElementDataRefConverter();

    @Override
    public Result<DataRef> fromString(String value) {
        Result<DataRef> result;

        try {
            // Null or empty input is not an error; it maps to the shared empty data reference.
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(
                        new DataRef(
                                Long.valueOf(0L),
                                value,
                                "elements",
                                "net.pellenor.elements",
                                "DataChild"));
            }

            // Any non-empty value ends up as a parsed DataChildDataRef. A value that does not fit
            // the pattern throws, and the catch turns that into an error Result.
            if (value != null && !value.isEmpty()) {
                result = Result.success(parseDataRef(value));
            }

            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());

        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        Result<String> result;

        try {
            // A reference of any other type is rendered by its bare name; only DataChildDataRef
            // gets the full key.
            result = Result.success(dataRef.getName());

            if (dataRef instanceof DataChildDataRef) {
                result = Result.success(formatDataRef((DataChildDataRef) dataRef));
            }

            return result;
        } catch (Exception e) {
            // Also catches the IllegalStateException raised when the data element part cannot be
            // formatted.
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return DataChildDataRefConverter.keyDefinition;
    }

    private DataChildDataRef parseDataRef(String value) throws StringConversionException {
        Matcher keyMatcher = keyPattern.matcher(value);

        if (keyMatcher.matches()) {
            DataRef dataElement = parseDataElement(keyMatcher.group(1));
            String childComponent = parseChildComponent(keyMatcher.group(2));
            String childElement = parseChildElement(keyMatcher.group(3));
            return DataChildDataRef.withFunctionalKey(dataElement, childComponent, childElement);
        }

        throw new IllegalArgumentException(
                "Value '" + value + "' does not match expected pattern (" + DataChildDataRefConverter.keyDefinition + ") for DataChild dataRefs");
    }

    private DataRef parseDataElement(String value) throws StringConversionException {
        Result<DataRef> result = this.dataElementDataRefConverter.fromString(value);

        if (result.isError()) {
            // The nested converter's message is replaced by one naming the field, the offending
            // text and the expected data element format.
            throw new StringConversionException("dataElement", value, this.dataElementDataRefConverter.getDescription());
        }

        return result.getValue();
    }

    /**
     * Child component and child element are taken verbatim, with no further checks.
     */
    private String parseChildComponent(String value) throws StringConversionException {
        return value;
    }

    private String parseChildElement(String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(DataChildDataRef value) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.formatDataElement(value.getDataElement()));
        sb.append("::").append(this.formatChildComponent(value.getChildComponent()));
        sb.append("::").append(this.formatChildElement(value.getChildElement()));
        return sb.toString();
    }

    private String formatDataElement(DataRef dataElement) {
        Result<String> convertResult = this.dataElementDataRefConverter.asString(dataElement);

        if (convertResult.isError()) {
            throw new IllegalStateException(convertResult.getMessage());
        }

        return convertResult.getValue();
    }

    /**
     * A null child string formats as an empty segment. A reference whose child strings are both
     * null therefore renders as the data element text followed by "::::".
     */
    private String formatChildComponent(String childComponent) {
        String result = "";
        if (childComponent != null) {
            result = childComponent;
        }

        return result;
    }

    private String formatChildElement(String childElement) {
        String result = "";
        if (childElement != null) {
            result = childElement;
        }

        return result;
    }


}
