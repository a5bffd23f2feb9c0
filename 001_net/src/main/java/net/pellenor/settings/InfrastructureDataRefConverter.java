package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Converts between an Infrastructure DataRef and its name. The whole string is taken as the name.
 */
public class InfrastructureDataRefConverter implements IConverter<DataRef>  {

    /**
     * Convert a string into a data object.
     *
     * @param s the String to parse
     * @return a result holding the DataRef, or an empty DataRef if s is null or empty
     */
    @Override
    public Result<DataRef> fromString(String s) {
        try {
            // Null and empty are treated alike and yield the shared empty DataRef, not an error.
            if ((s == null) || (s.isEmpty())) {
                return Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // The id is 0 because a name carries no id, so "core" becomes DataRef(0, "core",
                // ...).
                DataRef dataRef = new DataRef(0L, s, "elements", "net.pellenor.settings", "Infrastructure");
                return Result.success(dataRef);
            }
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Format the object as a string.
     *
     * @param dataRef the object to format
     * @return the string representation of the object
     */
    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws here and is returned as an error result instead.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    /**
     * Description of the object being presented.
     *
     * @return the description of this field
     */
    public String getDescription() {
        return "name";
    }

}
