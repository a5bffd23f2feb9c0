package net.pellenor.validation;

/**
 * The outcome of a field validation: success, or an error message.
 */
public class ValidationResult {

    private final String message;

    private ValidationResult(String message) {
        this.message = message;
    }

    public static ValidationResult success() {
        return new ValidationResult(null);
    }

    public static ValidationResult error(String message) {
        return new ValidationResult(message);
    }

    public boolean isError() { return message != null; }

    public String getMessage() { return message; }
}
