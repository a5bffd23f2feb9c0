/*
 * Converts between a dependency reference string, which is just the dependency name, and a
 * DataRef. Failures come back as error Results instead of exceptions.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ComponentDependencyDataRefConverter implements IConverter<DataRef> {

    @Override
    public Result<DataRef> fromString(String value) {
        try {
            // Null or empty input yields a success holding EMPTY_DATA_REF, not an error.
            if(value == null || value.isEmpty()) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            }
            // Parsed refs always carry id 0, so the name alone identifies the dependency; for
            // example, "core-db" becomes DataRef(0, "core-db", ...).
            return Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "ComponentDependency"));
        } catch (Exception ex) {
            return Result.error(ex.getMessage()); 
        }
    }

    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            return Result.success(dataRef.getName());
        } catch (Exception ex) {
            return Result.error(ex.getMessage());
        }
    }

    public String getDescription() {
        return "name";
    }
}
