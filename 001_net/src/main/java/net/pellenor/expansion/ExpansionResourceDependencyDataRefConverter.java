/*
 * Converts between the text form of a dependency reference, which is just its name, and a DataRef,
 * and reports failures through Result instead of exceptions.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ExpansionResourceDependencyDataRefConverter implements IConverter<DataRef> {

    public ExpansionResourceDependencyDataRefConverter() {
    }

    public Result<DataRef> fromString(String name) {
        try {
            // Null or empty input counts as "no reference" and succeeds with EMPTY_DATA_REF; it is
            // not reported as an error.
            if (name == null || name.isEmpty()){
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }

            // Only the name carries over, and the id is always 0; for example, "core" becomes
            // DataRef(0, "core", "solraTia", ...).
            return Result.success(new DataRef(0L, name, "solraTia", "net.pellenor.expansion", "ExpansionResourceDependency"));
        } catch(Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    /**
     * A null argument causes an exception inside the try, so the caller gets an error result
     * instead of an exception.
     */
    public Result<String> asString(DataRef expansionResourceDependencyName) {
        try {
            return Result.success(expansionResourceDependencyName.getName());
        } catch(Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }

}
