/*
 * Converts ApplicationExpansionSettings references to and from strings of the form
 * applicationInstance::name. fromString splits the key with a regex, parses the instance part with
 * ApplicationInstanceDataRefConverter and builds the reference through withFunctionalKey. asString
 * reverses this: it formats the instance part and appends "::" and the name. Failures in either
 * direction come back as a Result error carrying the exception message; they are not thrown to the
 * caller.
 */
package net.pellenor.expansion;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.elements.ApplicationInstanceDataRefConverter;
import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationExpansionSettingsDataRefConverter implements IConverter<DataRef> {
    /**
     * Group 1 is greedy, and group 2 may not contain "::", so the split falls at the last "::".
     * For example, "x::y::z" gives instance part "x::y" and name "z".
     */
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    private static String keyDefinition = "applicationInstance::name";

    private ApplicationInstanceDataRefConverter applicationInstanceDataRefConverter = new ApplicationInstanceDataRefConverter();

    @Override
    public Result<DataRef> fromString(String key) {
        try {
            Result<DataRef> result;
            // A null or empty key succeeds with NullDataRef.EMPTY_DATA_REF.
            if ((key == null) || (key.isEmpty())) result = Result.success(NullDataRef.EMPTY_DATA_REF);
            else result = Result.success(new DataRef(0L, key, "solraTia", "net.pellenor.expansion", "ApplicationExpansionSettings"));

            // A non-empty key is always parsed. A key without "::" makes parseDataRef throw
            // IllegalArgumentException, which the catch below turns into an error result.
            if ((key != null) && (!key.isEmpty()))
                result = Result.success(parseDataRef(key));
            return result;
        } catch (Exception ex) {
            // This also catches StringConversionException from the instance part, so callers only
            // ever see a Result.
            return Result.error(ex.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A reference that is not an ApplicationExpansionSettingsDataRef is written as its
            // bare name. A null dataRef throws here and comes back as an error.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof ApplicationExpansionSettingsDataRef)
                result = Result.success(formatDataRef((ApplicationExpansionSettingsDataRef) dataRef));
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private ApplicationExpansionSettingsDataRef parseDataRef(String key) throws StringConversionException {
        Matcher keyMatcher = keyPattern.matcher(key);
        if (keyMatcher.matches()) {
            DataRef applicationInstance = parseApplicationInstance(keyMatcher.group(1));
            String name = parseName(keyMatcher.group(2));

            ApplicationExpansionSettingsDataRef dr = ApplicationExpansionSettingsDataRef.withFunctionalKey(applicationInstance, name);
            return dr;
        } else {
            throw new IllegalArgumentException("Value '" + key + "' does not match expected pattern (" + keyDefinition + ") for ApplicationExpansionSettings dataRefs");
        }
    }


    private DataRef parseApplicationInstance(String applicationInstanceDataRefString) throws StringConversionException {
        Result<DataRef> result = applicationInstanceDataRefConverter.fromString(applicationInstanceDataRefString);
        // The error records the field name, the offending text and the instance converter's
        // description of its expected format.
        if (result.isError()) throw new StringConversionException("applicationInstance", applicationInstanceDataRefString, applicationInstanceDataRefConverter.getDescription());
        else return result.getValue();
    }
    private String parseName(String nameString) throws StringConversionException {
        String result = nameString;
        return result;
    }

    private String formatDataRef(ApplicationExpansionSettingsDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatApplicationInstance(dataRef.getApplicationInstance()));
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatApplicationInstance(DataRef applicationInstanceDataRef) {
        Result<String> convertResult = applicationInstanceDataRefConverter.asString(applicationInstanceDataRef);
        if (convertResult.isError()) {
            // A failure to format the instance part becomes an exception, which asString catches
            // and returns as an error result.
            throw new IllegalStateException(convertResult.getMessage());
        }
        String result = convertResult.getValue();
        return result;
    }

    private String formatName(String nameText) {
        String result = "";
        // A null name is written as empty, so the output then ends in "::".
        if (nameText != null) result = nameText;
        return result;
    }

}
