package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Create an ElementInstance DataRef that is entirely self-contained.
 */
public class ElementInstanceDataRefConverter implements IConverter<DataRef> {

    /**
     * Create a self-contained ElementInstance DataRef.
     * The representation is: `name`
     */
    @Override
    public Result<DataRef> fromString(String value) {
        try {
            final Result<DataRef> result;
            // Both null and "" succeed and give the empty DataRef; they never produce an error
            // result.
            if ((value == null) || value.isEmpty()){
                result = Result.success(NullDataRef.EMPTY_DATA_REF);
            } else {
                // The id is always 0 because the name alone identifies the instance. For example,
                // "foo" gives DataRef(0, "foo", ...).
                result = Result.success(new DataRef(0L, value,
                  "solraTia", "net.pellenor.expansion",
                  "ElementInstance"));
            }
            return result;
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

   /**
     * Create a string representation for an ElementInstance DataRef.
     * The representation is: `name`.
     */
    @Override
    public Result<String> asString(DataRef dataRef) {
        try {
            // A null dataRef throws NullPointerException here, which is caught and returned as an
            // error result.
            return Result.success(dataRef.getName());
        } catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

   /**
     * Return user-friendly description of the syntax parsed by fromString()
     * in case of error.
     */
    public String getDescription() {
        return "name";
    }
}
