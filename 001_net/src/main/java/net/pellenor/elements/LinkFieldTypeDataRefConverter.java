/*
 * Converts between a link field type reference and its text form, which is the name alone.
 * Failures come back as Result.error instead of being thrown.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class LinkFieldTypeDataRefConverter implements IConverter<DataRef> {

    public LinkFieldTypeDataRefConverter() {
    }

    public Result<DataRef> fromString(String value) {
        try {
            Result result;
            if (value != null && !value.isEmpty()) {
                // Parsed references always have id 0, so the name alone identifies the type.
                // Example: "Link" gives a reference named Link with id 0, and null or "" gives the
                // shared empty reference.
                result = Result.success(new DataRef(Long.valueOf(0L), value, "elements", "net.pellenor.elements", "LinkFieldType"));
            } else {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }

            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public Result<String> asString(DataRef dataRef) {
        try {
            // A null reference fails inside the try, so it comes back as an error result holding
            // the exception's message.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String getDescription() {
        // Names the one part that the text form holds.
        return "name";
    }
}
