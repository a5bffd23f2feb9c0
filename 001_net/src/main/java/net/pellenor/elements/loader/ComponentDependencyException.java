/*
 * Unchecked base type for component dependency errors, carrying only a message.
 */
package net.pellenor.elements.loader;

public class ComponentDependencyException extends RuntimeException {

    public ComponentDependencyException(String message) {
        super(message);
    }
}
