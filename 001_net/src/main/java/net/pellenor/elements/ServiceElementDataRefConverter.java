/*
 * Converts service element data references to and from the text "component::name". Parsing splits
 * the text at the last "::", passes the left part to ComponentDataRefConverter and keeps the right
 * part as the name; formatting does the reverse. Both directions return Result objects and turn
 * any exception into an error result carrying its message.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ServiceElementDataRefConverter implements IConverter<DataRef>
{
    // group 1: component, group 2: name (may not contain "::")
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");

    /**
     * Returned by getDescription and quoted in the error message for text that does not match.
     */
    private static String keyDefinition = "component::name";

    /**
     * One component converter per instance, used for parsing and formatting alike.
     */
    private ComponentDataRefConverter componentDataRefConverter = new ComponentDataRefConverter();

    //------------------------------------------------------------------------------------------------------------------
    public Result<DataRef> fromString(String value)
    {
        try
        {
            Result<DataRef> result;
            // Null or empty input succeeds with the empty data reference, and parsing is skipped.
            if (value != null && !value.isEmpty())
            {
                result = Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "ServiceElement")); // fallback: name only
            }
            else
            {
                // null or empty value yields the empty dataRef
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }

            // normal run: has parseable value
            if (value != null && !value.isEmpty())
            {
                // Replaces the name-only fallback. A value without "::", such as "search", throws
                // in parseDataRef, and the catch returns an error result.
                result = Result.success(parseDataRef(value));
            }

            return result;
        }
        catch (Exception e)
        {
            return Result.error(e.getMessage());
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    public Result<String> asString(DataRef dataRef)
    {
        try
        {
            // References of other types are formatted as their bare name.
            Result<String> result = Result.success(dataRef.getName()); // fallback: name only

            if (dataRef instanceof ServiceElementDataRef)
            {
                // For example, component text "<c>" and name "search" give "<c>::search".
                result = Result.success(formatDataRef(((ServiceElementDataRef) dataRef)));
            }

            return result;
        }
        catch (Exception e)
        {
            return Result.error(e.getMessage());
        }

    }

    //------------------------------------------------------------------------------------------------------------------
    public String getDescription()
    {
        return keyDefinition;
    }

    //------------------------------------------------------------------------------------------------------------------
    private ServiceElementDataRef parseDataRef(String value) throws StringConversionException
    {
        // The greedy first group and the "::"-free second group split at the last "::". For
        // example, "a::b::c" gives component "a::b" and name "c", and "a::" fails because the name
        // must be non-empty.
        Matcher matcher = keyPattern.matcher(value);

        if (matcher.matches())
        {
            DataRef component = parseComponent(matcher.group(1));
            String name = parseName(matcher.group(2));

            return ServiceElementDataRef.withFunctionalKey(component, name);
        }
        else
        {
            throw new IllegalArgumentException("Value '" + value + "' does not match expected pattern ("+keyDefinition+") for ServiceElement dataRefs");
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    private DataRef parseComponent(String value) throws StringConversionException
    {
        Result<DataRef> result = this.componentDataRefConverter.fromString(value);

        // The error names the field, the rejected text and the expected component format.
        if (result.isError()) throw new StringConversionException("component", value, componentDataRefConverter.getDescription());

        return result.getValue();
    }

    //------------------------------------------------------------------------------------------------------------------
    private String parseName(String value) throws StringConversionException
    {
        // The name is kept as matched, with no further checks.
        return value;
    }

    //------------------------------------------------------------------------------------------------------------------
    private String formatDataRef(ServiceElementDataRef dataRef)
    {
        StringBuilder sb = new StringBuilder();

        sb.append(formatComponent(dataRef.getComponent()));
        sb.append("::").append(formatName(dataRef.getName()));

        return sb.toString();
    }

    private String formatComponent(DataRef component)
    {
        Result<String> convertResult = this.componentDataRefConverter.asString(component);

        // The thrown exception is caught in asString and comes back as an error result.
        if (convertResult.isError()) throw new IllegalStateException(convertResult.getMessage());
        return convertResult.getValue();
    }

    //------------------------------------------------------------------------------------------------------------------
    private String formatName(String name)
    {
        String result = "";
        // A null name formats as empty, so the result ends in "::".
        if (name != null) result = name;

        return result;
    }
}
