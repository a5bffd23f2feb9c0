/*
 * Thrown when component dependencies cannot be put into any order. It holds the names of the
 * components still unsorted and lists them in its message.
 */
package net.pellenor.elements.loader;

import java.util.Collection;

public class CircularComponentDependencyException extends ComponentDependencyException {
    private final Collection<String> unresolvedComponents;

    public CircularComponentDependencyException(Collection<String> unresolvedComponents) {
        super(message(unresolvedComponents));
        this.unresolvedComponents = unresolvedComponents;
    }

    /**
     * Joins the names with ", ", so ["a", "b"] gives "...dependencies for [a, b]".
     */
    private static String message(Collection<String> unresolvedComponents) {
        String unresolved = String.join(", ", unresolvedComponents);
        return String.format("Circular reference in component dependencies. Could not resolve dependencies for [%s]", unresolved);
    }

    public Collection<String> getUnresolvedComponents() {
        return unresolvedComponents;
    }
}
