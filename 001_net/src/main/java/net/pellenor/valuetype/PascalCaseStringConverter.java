/*
 * Fulfils the IConverter contract for PascalCaseString in both directions, yet each call returns
 * an error Result whatever its input.
 */
package net.pellenor.valuetype;

import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class PascalCaseStringConverter
    implements IConverter<PascalCaseString>
{

    @Override
    public Result<PascalCaseString> fromString(String value)
    {
        return Result.error("not implemented");
    }

    @Override
    public Result<String> asString(PascalCaseString pascalCaseString)
    {
        return Result.error("not implemented");
    }

}
