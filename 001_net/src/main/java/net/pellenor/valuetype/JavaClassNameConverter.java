/*
 * Fulfils the IConverter contract for JavaClassName in both directions, yet each call returns an
 * error Result whatever its input.
 */
package net.pellenor.valuetype;

import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class JavaClassNameConverter implements IConverter<JavaClassName> {

    @Override
    public Result<JavaClassName> fromString(String value) {
        return Result.error("not implemented");
    }

    @Override
    public Result<String> asString(JavaClassName javaClassName) {
        return Result.error("not implemented");
    }

}
