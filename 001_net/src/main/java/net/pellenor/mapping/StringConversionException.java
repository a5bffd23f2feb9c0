package net.pellenor.mapping;

/**
 * A part of a reference string that cannot be converted.
 */
public class StringConversionException extends Exception {

    public StringConversionException(String field, String value, String expectedFormat) {
        super("Cannot convert " + field + " '" + value + "', expected format: " + expectedFormat);
    }
}
