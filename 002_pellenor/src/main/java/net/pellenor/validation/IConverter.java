package net.pellenor.validation;

/**
 * Converts a value from and to its string form.
 */
public interface IConverter<T> {

    Result<T> fromString(String value);

    Result<String> asString(T value);
}
