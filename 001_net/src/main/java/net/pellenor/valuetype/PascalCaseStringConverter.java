package net.pellenor.valuetype;

import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Both directions report failure through the returned Result instead of throwing, so callers must
 * check it.
 */
public class PascalCaseStringConverter
    implements IConverter<PascalCaseString>
{

    @Override
    public Result<PascalCaseString> fromString(String value)
    {
        Result<PascalCaseString> ret = Result.error("not implemented");
        return ret;
    }

    @Override
    public Result<String> asString(PascalCaseString pascalCaseString)
    {
        Result<String> ret = Result.error("not implemented");
        return ret;
    }

}
