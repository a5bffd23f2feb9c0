/*
 * Converts between a reference string and an ExpansionTargetExpander DataRef, where the string is
 * just the name: fromString builds a DataRef with id 0 and that name, and asString returns the
 * name. Exceptions become error Results instead of propagating.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionTargetExpanderDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        Result<DataRef> result;
        try {
            // Both null and empty input map to the empty DataRef, so fromString("") succeeds
            // instead of returning an error.
            if ((value == null) || (value.isEmpty())) {
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                DataRef dataRef = new DataRef((long) 0, value, "solraTia", "net.pellenor.expansion", "ExpansionTargetExpander");
                result = Result.success(dataRef);
            }
        } catch (Exception e) {
            result = Result.error(e.getMessage());
        }
        return result;
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        Result<String> result;
        try {
            // A null dataRef raises NullPointerException here, which the catch turns into an error
            // Result.
            result = Result.success(dataRef.getName());
        } catch (Exception e) {
            result = Result.error(e.getMessage());
        }
        return result;
    }

    public String getDescription() {
        return "name";
    }

}
