/*
 * Converts model extension references to and from the text form parent::name, where the parent
 * part is the text of an ExpandableElement reference handled by ExpandableElementDataRefConverter.
 * Neither public direction lets an exception escape: helper methods throw on bad input, and
 * fromString and asString catch the exception and return its message as an error Result. Null or
 * empty text reads as NullDataRef.EMPTY_DATA_REF.
 */
package net.pellenor.elements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.pellenor.mapping.StringConversionException;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ModelExtensionDataRefConverter implements IConverter<DataRef> {

    // Combination of the parent reference and the ModelExtension name.
    // '::' may occur in the parent reference, but not in the name.
    private static Pattern keyPattern = Pattern.compile("^(.+)::((?:(?!::).)+)$");
    /**
     * Human-readable key layout, quoted in the pattern-mismatch message and returned by
     * getDescription.
     */
    private static String keyDefinition = "parent::name";

    public ModelExtensionDataRefConverter() {}

    private ExpandableElementDataRefConverter expandableElementDataRefConverter =
        new ExpandableElementDataRefConverter();

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            Result<DataRef> result = null;
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(
                    new DataRef(
                        Long.valueOf(0L), 
                        value, 
                        "solraTia",
                        "net.pellenor.elements",
                        "ModelExtension"));
            }
            if (value != null && !value.isEmpty()) {
                // Non-empty text is parsed by parseDataRef; any exception it throws is caught
                // below and returned as an error carrying the exception's message.
                result = Result.success(parseDataRef(value));
            }
            return result;
        } catch(Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A reference that is not a ModelExtensionDataRef has no parent to format, so its name
            // alone is returned.
            Result<String> result = Result.success(dataRef.getName());
            if (dataRef instanceof ModelExtensionDataRef) {
                result = Result.success(formatDataRef((ModelExtensionDataRef)dataRef));
            }
            return result;
        } catch(Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        return keyDefinition;
    }

    //
    // Helper methods
    //

    private ModelExtensionDataRef parseDataRef(String value)
            throws StringConversionException {
        // The first group is greedy and the name may not contain '::', so the split falls at the
        // last '::'. For example, a::b::ext gives parent a::b and name ext. A value with no '::',
        // or one that ends in '::', leaves the name empty and fails to match.
        Matcher matcher = keyPattern.matcher(value);
        if (matcher.matches()) {
            // A parent that ExpandableElementDataRefConverter rejects becomes a
            // StringConversionException carrying the field name parent, the rejected text and that
            // converter's key description.
            DataRef parent = parseParent(matcher.group(1));
            String name = parseName(matcher.group(2));
            // withFunctionalKey sets the id to 0, so parsed references carry only the functional
            // key.
            return ModelExtensionDataRef.withFunctionalKey(parent, name);
        }
        throw new IllegalArgumentException("Value '" + value 
            + "' does not match expected pattern (" + keyDefinition 
            + ") for ModelExtension dataRefs");
    }

    private DataRef parseParent(String value) throws StringConversionException {
        Result<DataRef> result = this.expandableElementDataRefConverter.fromString(value);
        if (result.isError()) {
            throw new StringConversionException("parent", value, 
                this.expandableElementDataRefConverter.getDescription());
        }
        return result.getValue();
    }

    private String parseName(String value) 
            throws StringConversionException {
        return value;
    }

    private String formatDataRef(ModelExtensionDataRef dataRef) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatParent(dataRef.getParent()));
        // Example: a parent that formats as p with the name ext gives p::ext, and a null name
        // gives p:: with nothing after the separator.
        sb.append("::").append(formatName(dataRef.getName()));
        return sb.toString();
    }

    private String formatParent(DataRef parent) {
        Result<String> convertResult = this.expandableElementDataRefConverter.asString(parent);
        if (convertResult.isError()) {
            // Thrown so that asString catches it and returns the parent converter's error message
            // as its own error.
            throw new IllegalStateException(convertResult.getMessage());
        }
        return convertResult.getValue();
    }

    private String formatName(String name) {
        String result = "";
        if (name != null) {
            result = name;
        }
        return result;
    }

}
