/*
 * Converts between strings and directed relationship data refs, where the string is only the
 * relationship's name. Both directions report problems as an error Result instead of throwing.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class DirectedRelationshipDataRefConverter implements IConverter<DataRef> {
    @Override
    public net.pellenor.validation.Result<DataRef> fromString(String value) {
        try {
            Result result;
            // Null or empty input is not an error; it yields the empty null data ref.
            if ((value == null) || (value.isEmpty())) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            else {
                // Only the name is known, so the id is 0. For example, "rel" gives DataRef(0,
                // "rel", "elements", "net.pellenor.elements", "DirectedRelationship").
                result = Result.success(new DataRef(
                        0L,
                        value,
                        "elements",
                        "net.pellenor.elements",
                        "DirectedRelationship"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    @Override
    public net.pellenor.validation.Result<String> asString(DataRef dataRef) {
        try {
            // Only the name is written out, so the id and the fixed parts are dropped, and reading
            // "rel" back gives id 0 again. A null data ref fails here and comes back as an error
            // result.
            Result result = Result.success(dataRef.getName());
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Describes the string form as the name alone.
     */
    public String getDescription() {
        return "name";
    }
}
