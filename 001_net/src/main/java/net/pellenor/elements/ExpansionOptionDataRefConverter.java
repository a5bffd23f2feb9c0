/*
 * Converts between a reference string and an expansion option data ref, where the string is just
 * the option's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionOptionDataRefConverter implements IConverter<DataRef> {
    @Override
    public Result<DataRef> fromString(final String dataRefName) {
        Result<DataRef> result;

        try {
            // Null or empty input maps to the empty data ref, so an unset reference stays unset.
            if ((dataRefName == null) || (dataRefName.isEmpty())) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // The string carries no id, so 0 is used; "foo" gives a DataRef with id 0 and name
                // foo.
                result = Result.success(new DataRef(0L, dataRefName, "solraTia", "net.pellenor.elements", "ExpansionOption"));
            }
        } catch (final Exception exception) {
            result = Result.error(exception.getMessage());
        }

        return result;
    }

    @Override
    public Result<String> asString(final DataRef dataRef) {
        Result<String> result;

        try {
            // A null dataRef throws here and comes back as an error result instead of propagating.
            result = Result.success(dataRef.getName());
        } catch (final Exception exception) {
            result = Result.error(exception.getMessage());
        }

        return result;
    }

    public String getDescription() {
        return "name";
    }
}
