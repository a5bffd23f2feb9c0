/*
 * Converts DataElement references to and from the text form component::name. fromString parses
 * with keyPattern and hands the component part to ComponentDataRefConverter; asString formats the
 * component with that same converter and appends the name. Both methods catch every exception and
 * report it as an error Result instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataElementDataRefConverter implements IConverter<DataRef> {

    /**
     * Group 1 is greedy and group 2 may not contain ::, so the split happens at the last ::. For
     * a::b::c the component is a::b and the name is c; a:: and ::c do not match because each side
     * needs at least one character.
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "component::name";
    private ComponentDataRefConverter componentDataRefConverter = new ComponentDataRefConverter();


    @Override
    public Result<DataRef> fromString(String value) {

        try {
            Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
            // Null or empty input gives the empty reference instead of an error.
            if (value != null && !value.isEmpty()) {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "DataElement"));
            }
            // This parse replaces the plain DataRef set just above. A non-matching value throws,
            // and the catch below turns that into an error Result.
            if (value != null && !value.isEmpty()) {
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
            Result<String> result = Result.success(dataRef.getName());
            // Other DataRef types are written as their bare name, without a component part.
            if (dataRef instanceof DataElementDataRef) {
                result = Result.success(formatDataRef((DataElementDataRef) dataRef));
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

    private DataElementDataRef parseDataRef(String value) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            DataRef component = parseComponent(matcher.group(1));
            String name = parseName(matcher.group(2));
            return DataElementDataRef.withFunctionalKey(component, name);
        }
        else {
            throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern (" + keyDefinition + ") for DataElement dataRefs");
        }
    }

    private DataRef parseComponent(String value) throws StringConversionException {
        Result<DataRef> result = componentDataRefConverter.fromString(value);
        if (result.isError()) {
            // A component that its converter rejects is reported with the field name and that
            // converter's description of the expected form.
            throw new StringConversionException("component", value, componentDataRefConverter.getDescription());
        }
        else {
            return result.getValue();
        }
    }

    private String parseName(String value) throws StringConversionException {
        return value;
    }

    private String formatDataRef(DataElementDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatComponent(dataRef.getComponent()));
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatComponent(DataRef component) {
        Result<String> convertResult = componentDataRefConverter.asString(component);
        if (convertResult.isError()) {
            // Thrown so that the catch in asString turns it into an error Result.
            throw new IllegalStateException(convertResult.getMessage());
        }
        return convertResult.getValue();
    }

    private String formatName(String name) {
        // A null name is written as empty, giving component:: for a reference without a name.
        String result = "";
        if (name != null) {
            result = name;
        }
        return result;
    }
}
