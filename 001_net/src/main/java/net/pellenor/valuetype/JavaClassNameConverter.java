package net.pellenor.valuetype;

import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Both directions report failure through the returned Result instead of throwing, so callers must
 * check it.
 */
public class JavaClassNameConverter implements IConverter<JavaClassName> {

    @Override
    public Result<JavaClassName> fromString(String value) {
        Result<JavaClassName> ret = Result.error("not implemented");
        return ret;
    }

    @Override
    public Result<String> asString(JavaClassName javaClassName) {
        Result<String> ret = Result.error("not implemented");
        return ret;
    }

}
