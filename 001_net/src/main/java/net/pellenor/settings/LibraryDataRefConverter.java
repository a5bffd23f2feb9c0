/*
 * Converts between a library's name and its DataRef, in both directions.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class LibraryDataRefConverter implements IConverter<DataRef> {

    public Result<DataRef> fromString(String value) {
        Result<DataRef> result;

        try {
            // Null or empty text maps to the empty reference instead of an error. Any other text
            // becomes the name of a DataRef with id 0 and the elements / net.pellenor.settings /
            // Library scope. That is the same shape LibraryTree.getDataRef gives for a tree with
            // id 0.
            if (value == null || value.isEmpty()) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                result = Result.success(
                        new DataRef(new Long(0), value, "elements", "net.pellenor.settings", "Library"));
            }
        } catch (Exception e) {
            result = Result.error(e.getMessage());
        }

        return result;
    }

    public Result<String> asString(DataRef value) {
        Result<String> result;

        try {
            // Only the name is written out, so the id is lost on a round trip. A null value throws
            // inside the try and comes back as an error result.
            result = Result.success(value.getName());
        } catch (Exception e) {
            result = Result.error(e.getMessage());
        }

        return result;
    }

    public String getDescription() {
        return "name";
    }
}
