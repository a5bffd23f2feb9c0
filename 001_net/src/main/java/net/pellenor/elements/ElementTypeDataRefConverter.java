/*
 * Converts element type data refs to and from the text key component::name. Parsing accepts
 * exactly two non-empty parts split by one "::". Formatting writes the component, "::" and the
 * name, with nulls written as empty parts. Both directions return a Result and turn any exception
 * into an error result carrying its message instead of throwing.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ElementTypeDataRefConverter implements IConverter<DataRef> {
    /**
     * Each part is one or more characters with no "::" inside, so "ui::Button" gives component
     * "ui" and name "Button", while "Button" and "a::b::c" do not match.
     */
    private static Pattern keyPattern = Pattern.compile("^((?:(?!::).)+)::((?:(?!::).)+)$");
    private static String keyDefinition = "component::name";

    @Override
    public Result<DataRef> fromString(String dataRefKey) {
        try {
            // A null or empty key is not an error; it yields the shared empty data ref.
            Result<DataRef> result = Result.success(NullDataRef.EMPTY_DATA_REF);

            if ((dataRefKey != null) && (!dataRefKey.isEmpty())) {
                result = Result.success(new DataRef(0L, dataRefKey, "elements", "net.pellenor.elements", "ElementType"));
            }

            // A non-empty key that does not match the pattern raises an exception in parseDataRef,
            // and the catch below turns it into an error result.
            if ((dataRefKey != null) && (!dataRefKey.isEmpty())) {
                result = Result.success(parseDataRef(dataRefKey));
            }

            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // Refs of any other class are rendered by their plain name with no component; a null
            // ref throws here and becomes an error result.
            Result<String> result = Result.success(dataRef.getName());

            if (dataRef instanceof ElementTypeDataRef) {
                result = Result.success(formatDataRef((ElementTypeDataRef) dataRef));
            }

            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    private ElementTypeDataRef parseDataRef(String dataRefKey) throws StringConversionException {
        Matcher matcher = keyPattern.matcher(dataRefKey);

        if (matcher.matches()) {
            String componentPart = parseComponent(matcher.group(1));
            String namePart = parseName(matcher.group(2));

            return ElementTypeDataRef.withFunctionalKey(componentPart, namePart);
        } else {
            throw new IllegalArgumentException("Value '" + dataRefKey + "' does not match expected pattern (" + keyDefinition + ") for ElementType dataRefs");
        }
    }

    private String parseComponent(String component) throws StringConversionException {
        return component;
    }

    private String parseName(String name) throws StringConversionException {
        return name;
    }

    private String formatDataRef(ElementTypeDataRef dataRef) {
        StringBuilder sb = new StringBuilder();

        sb.append(formatComponent(dataRef.getComponent()));

        sb.append("::")
                .append(formatName(dataRef.getName()));

        return sb.toString();
    }

    private String formatComponent(String component) {
        String componentPart = "";
        if (component != null) {
            componentPart = component;
        }
        return componentPart;
    }

    private String formatName(String name) {
        String namePart = "";
        if (name != null) {
            namePart = name;
        }
        return namePart;
    }

}
