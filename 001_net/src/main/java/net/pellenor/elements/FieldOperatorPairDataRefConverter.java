/*
 * Converts between a field-operator pair's data ref and its string form, which is the name alone;
 * any id is dropped, and parsing restores it as 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class FieldOperatorPairDataRefConverter implements IConverter<DataRef>
{
    @Override
    public Result<DataRef>
    fromString(String value)
    {
        try
        {
            // A null or empty string gives the empty ref; any other text gives a ref with id 0 and
            // that text as its name, so "ageGt" gives name "ageGt".
            return value == null || value.isEmpty() ?
                    Result.success(NullDataRef.EMPTY_DATA_REF) :
                    Result.success(new DataRef(0L, value, "elements", "net.pellenor.elements", "FieldOperatorPair"));
        }
        catch (Exception e)
        {
            return Result.error(e.getMessage());
        }
    }

    public Result<String>
    asString(DataRef dataRef)
    {
        // A null dataRef raises NullPointerException, which is caught and returned as an error
        // result.
        try {
            return Result.success(dataRef.getName());
        }
        catch (Exception e) {
            return Result.error(e.getMessage());
        }
    }

    public String
    getDescription() {
        return "name";
    }

}
