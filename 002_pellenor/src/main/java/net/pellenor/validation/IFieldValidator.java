package net.pellenor.validation;

/**
 * Validates the value of a field.
 */
public interface IFieldValidator {

    ValidationResult validate(Object obj);
}
