/*
 * Converts between MappingTest references and their string form, which is just the name.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class MappingTestDataRefConverter implements IConverter<DataRef> {

	@Override
	public Result<DataRef> fromString(String value) {
        try {
            // Null or empty input succeeds with the empty reference. Anything else becomes a
            // reference with id 0 and the whole string as its name, so alpha gives id 0 and name
            // alpha.
            return ((value == null) || value.isEmpty())
                  ? Result.<DataRef>success(NullDataRef.EMPTY_DATA_REF)
                  : Result.success(new DataRef(0L, value, "solraTia", "net.pellenor.expansion", "MappingTest"));
        } catch (Exception e) {
            return Result.<DataRef>error(e.getMessage());
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws NullPointerException here, and that exception is returned as
            // an error result rather than thrown.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.<String>error(e.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }

}
