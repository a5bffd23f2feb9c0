/*
 * Converts DataState references to and from the key text dataElement::name. fromString splits the
 * key with a regular expression, hands the left part to a DataElementDataRefConverter and wraps
 * both parts in a DataStateDataRef. asString does the reverse, joining the formatted element and
 * the name with "::". Neither public method throws: any exception raised while parsing or
 * formatting is caught and returned as an error Result with its message.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DataStateDataRefConverter implements IConverter<DataRef>
{
    // Keys for DataState can be one of the following:
    //   <dataElement>::<name> - full key, including owner and key.
    private static Pattern keyPattern;
    private static String keyDefinition;

    /**
     * The element half of every key is parsed and formatted through this converter.
     */
    private DataElementDataRefConverter dataElementDataRefConverter;

    static
    {
        // Group 1 is greedy and group 2 may not contain "::", so the key splits at its last
        // separator. For example, "a::b::ready" gives the element "a::b" and the name "ready".
        // Text with no separator, or text ending in "::", does not match.
        keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
        keyDefinition = "dataElement::name";
    }

    public DataStateDataRefConverter()
    {
        this.dataElementDataRefConverter = new DataElementDataRefConverter();
    }

    @Override
    public Result<DataRef> fromString(final String stringValue)
    {
        try
        {
            Result<DataRef> result;

            // Null and empty input both give the shared empty reference, not an error.
            if (stringValue == null || stringValue.isEmpty())
            {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else
            {
                result = Result.success(new DataRef(Long.valueOf(0L), stringValue, "elements", "net.pellenor.elements", "DataState"));
            }

            // Non-empty text is always parsed here. A pattern mismatch or a failed element
            // conversion throws, and the catch below turns that into an error result.
            if (stringValue != null && !stringValue.isEmpty())
            {
                DataRef originalValue = parseDataRef(stringValue);
                result = Result.success(originalValue);
            }

            return result;
        }
        catch(Exception ex)
        {
            return Result.error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef)
    {
        try
        {
            // A reference of any other type is written as its bare name, with no element prefix. A
            // null reference throws here and comes back as an error result.
            Result<String> result = Result.success(dataRef.getName());

            if (dataRef instanceof DataStateDataRef)
            {
                result = Result.success(formatDataRef((DataStateDataRef) dataRef));
            }

            return result;
        }
        catch(Exception ex)
        {
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription()
    {
        return keyDefinition;
    }

    private DataStateDataRef parseDataRef(String stringValue) throws StringConversionException
    {
        Matcher matcher = keyPattern.matcher(stringValue);
        if (matcher.matches())
        {
            DataRef dataElement = parseDataElement(matcher.group(1));
            String name = parseName(matcher.group(2));
            return DataStateDataRef.withFunctionalKey(dataElement, name);
        }

        throw new IllegalArgumentException("Value '" + stringValue + "' does not match expected pattern (" + keyDefinition + ") for DataState dataRefs");
    }

    private DataRef parseDataElement(String dataElementString) throws StringConversionException
    {
        Result<DataRef> result = this.dataElementDataRefConverter.fromString(dataElementString);
        // The failure is raised as an exception so that it unwinds through parseDataRef to the
        // catch in fromString.
        if (result.isError())
        {
            throw new StringConversionException("dataElement", dataElementString, dataElementDataRefConverter.getDescription());
        }
        return result.getValue();
    }

    private String parseName(String nameString) throws StringConversionException
    {
        return nameString;
    }

    private String formatDataRef(DataStateDataRef dataRef)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(formatDataElement(dataRef.getDataElement()));
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatDataElement(DataRef dataElement)
    {
        Result<String> convertResult = this.dataElementDataRefConverter.asString(dataElement);
        if (convertResult.isError())
        {
            // The converter's message ends up in the error result that asString returns.
            throw new IllegalStateException(convertResult.getMessage());
        }
        return convertResult.getValue();
    }

    private String formatName(String modelId)
    {
        String result = "";
        // A null name is written as empty text.
        if (modelId != null)
        {
            result = modelId;
        }
        return result;
    }
}
