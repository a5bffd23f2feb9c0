/*
 * Converts flow element data refs to and from the text form "component::name". fromString maps
 * null or empty text to the shared empty ref. Other text is split with keyPattern, and the
 * component half goes to a ComponentDataRefConverter. asString reverses this through the same
 * delegate. Both public methods catch any exception and return its message as an error Result
 * instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FlowElementDataRefConverter
        implements IConverter<DataRef>
{
    /**
     * Group 1 is greedy, so the split falls at the last "::": for "core::sub::flow" the component
     * text is "core::sub" and the name is "flow". Group 2 may not contain "::", so text with no
     * "::" or nothing after the last one fails to match.
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "component::name";

    private ComponentDataRefConverter componentDataRefConverter =
            new ComponentDataRefConverter();


    public Result<DataRef> fromString(String value) {
        try {
            Result result;

            if ((value == null) || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else {
                // For non-empty text this placeholder ref is built first and then replaced by the
                // parsed ref below. If parsing throws, the catch turns the exception message into
                // an error Result.
                result = Result.success(new DataRef(Long.valueOf(0L), value, "elements",
                        "net.pellenor.elements", "FlowElement"));
            }

            if ((value != null) && !value.isEmpty()) {
                result = Result.success(parseDataRef(value));
            }
            return result;
        }
        catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }


    public Result<String> asString(DataRef dataRef) {
        try {
            // A ref that is not a FlowElementDataRef falls back to its bare name, with no
            // component prefix. A null dataRef throws here and comes back as an error Result.
            Result result = Result.success(dataRef.getName());

            if (dataRef instanceof FlowElementDataRef) {
                result = Result.success(
                        formatDataRef((FlowElementDataRef) dataRef));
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


    private FlowElementDataRef parseDataRef(String value)
            throws StringConversionException
    {
        Matcher matcher = this.keyPattern.matcher(value);
        FlowElementDataRef dataRef;

        if (matcher.matches()) {
            DataRef component = parseComponent(matcher.group(1));
            String name = parseName(matcher.group(2));

            dataRef = FlowElementDataRef.withFunctionalKey(component, name);
        }
        else {
            // The public fromString catches this exception and returns its message as an error
            // Result.
            throw new IllegalArgumentException(
                    "Value '" + value + "' does not match expected pattern " +
                    "(" + this.keyDefinition + ") for FlowElement dataRefs");
        }
        return dataRef;
    }


    private DataRef parseComponent(String value)
            throws StringConversionException
    {
        Result<DataRef> result = this.componentDataRefConverter.fromString(value);

        // A failed component conversion surfaces as StringConversionException, carrying the
        // delegate's description of the format it expects.
        if (result.isError()) {
            throw new StringConversionException(
                    "component",
                    value,
                    this.componentDataRefConverter.getDescription());

        }
        return result.getValue();
    }


    private String parseName(String value)
            throws StringConversionException
    {
        return value;
    }


    private String formatDataRef(FlowElementDataRef dataRef)
    {
        StringBuilder sb = new StringBuilder();

        sb.append(formatComponent(dataRef.getComponent()));
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }


    private String formatComponent(DataRef component)
    {
        Result<String> convertResult =
                this.componentDataRefConverter.asString(component);

        // A delegate failure on the formatting side is thrown as IllegalStateException, which
        // asString turns into an error Result.
        if (convertResult.isError())
            throw new IllegalStateException(convertResult.getMessage());

        return convertResult.getValue();
    }


    private String formatName(String name)
    {
        // A null name formats as empty, so the output then ends in "::".
        String result = "";

        if (name != null)
            result = name;

        return result;
    }

}
