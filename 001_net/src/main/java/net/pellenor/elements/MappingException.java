package net.pellenor.elements;

/**
 * Failure to map between the tree, composite or XML form of a model element.
 */
public class MappingException extends RuntimeException {

    public MappingException(String message) {
        super(message);
    }

    public MappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
