/*
 * Converts setting type data references to and from the text form component::name, returning
 * Result values instead of throwing. fromString maps null or empty input to the shared empty
 * reference and parses any other input with keyPattern; asString formats SettingTypeDataRef
 * objects and falls back to the bare name for other DataRef types. Exceptions raised in either
 * direction, including pattern mismatches, become error results carrying the exception message.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class SettingTypeDataRefConverter implements IConverter<DataRef>
{
    private static Pattern keyPattern;
    private static String keyDefinition = "component::name";

    public SettingTypeDataRefConverter()
    {
    }

    static
    {
        // Each part needs at least one character and may not contain '::': core::speed gives core
        // and speed, while ::speed, core:: and a::b::c all fail to match.
        keyPattern = Pattern.compile("^" + "((?:(?!::).)+)" + "::" + "((?:(?!::).)+)" + "$");
    }

    @Override
    public Result<DataRef> fromString(String dataRefString)
    {
        try {
            // Null or empty input succeeds with the shared empty reference instead of failing.
            Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);
            if (dataRefString != null && ! dataRefString.isEmpty()) {
                result = Result.success(new DataRef(
                        Long.valueOf(0L),
                        dataRefString,
                        "solraTia",
                        "net.pellenor.elements",
                        "SettingType"));
            }

            if (dataRefString != null && ! dataRefString.isEmpty()) {
                // This replaces the plain DataRef built just above, so a non-empty string either
                // becomes a SettingTypeDataRef or, if it does not match, reaches the catch as an
                // IllegalArgumentException.
                result = Result.success(this.parseDataRef(dataRefString));
            }

            return result;
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef)
    {
        try {
            // Other DataRef types are written as their bare name, with no component part.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof SettingTypeDataRef) {
                result = Result.success(this.formatDataRef((SettingTypeDataRef) dataRef));
            }
            return result;
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription() {
        return SettingTypeDataRefConverter.keyDefinition;
    }

    private SettingTypeDataRef parseDataRef(String dataRefString)
            throws StringConversionException
    {
        Matcher keyMatcher = SettingTypeDataRefConverter.keyPattern.matcher(dataRefString);
        if (keyMatcher.matches()) {
            String component = this.parseComponent(keyMatcher.group(1));
            String name = this.parseName(keyMatcher.group(2));
            return SettingTypeDataRef.withFunctionalKey(component, name);
        }

        throw new IllegalArgumentException("Value '" + dataRefString + "' does not match expected pattern (" +
                SettingTypeDataRefConverter.keyDefinition + ") for SettingType dataRefs");
    }

    private String parseComponent(String componentStrValue)
            throws StringConversionException
    {
        return componentStrValue;
    }

    private String parseName(String nameStrValue)
            throws StringConversionException
    {
        return nameStrValue;
    }

    private String formatDataRef(SettingTypeDataRef dataRef)
    {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.formatComponent(dataRef.getComponent()));
        sb.append("::");
        sb.append(this.formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatComponent(String componentValue)
    {
        // Null becomes empty, so a reference with a null component and the name speed formats as
        // ::speed.
        String result = "";
        if (componentValue != null) {
            result = componentValue;
        }
        return result;
    }

    private String formatName(String nameValue)
    {
        String result = "";
        if (nameValue != null) {
            result = nameValue;
        }
        return result;
    }
}
