/*
 * Holds a conversion outcome built only through success or error. These factories set the flag so
 * that isError and isSuccess always disagree. The value is null after error, and the message is
 * null after success.
 */
package net.pellenor.validation;

/**
 * The outcome of a conversion: a value, or an error message.
 */
public class Result<T> {

    private final T value;
    private final String message;
    private final boolean error;

    private Result(T value, String message, boolean error) {
        this.value = value;
        this.message = message;
        this.error = error;
    }

    public static <T> Result<T> success(T value) {
        return new Result<>(value, null, false);
    }

    public static <T> Result<T> error(String message) {
        return new Result<>(null, message, true);
    }

    public boolean isError() { return error; }

    public boolean isSuccess() { return !error; }

    public T getValue() { return value; }

    public String getMessage() { return message; }
}
