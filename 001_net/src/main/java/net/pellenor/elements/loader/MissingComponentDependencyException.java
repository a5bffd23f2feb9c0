/*
 * Thrown when a component depends on a name that is neither provided nor among the components
 * being sorted. It holds the missing names and lists them in its message.
 */
package net.pellenor.elements.loader;

import java.util.Collection;

public class MissingComponentDependencyException extends ComponentDependencyException {
    private final Collection<String> unresolvedComponents;

    public MissingComponentDependencyException(Collection<String> unresolvedComponents) {
        super(message(unresolvedComponents));
        this.unresolvedComponents = unresolvedComponents;
    }

    /**
     * Joins the names with ", ", so ["x", "y"] gives "...Could not find components [x, y]".
     */
    private static String message(Collection<String> unresolvedComponents) {
        String unresolved = String.join(", ", unresolvedComponents);
        return String.format("Missing reference(s) in component dependencies. Could not find components [%s]", unresolved);
    }

    public Collection<String> getUnresolvedComponents() {
        return unresolvedComponents;
    }
}
