package net.pellenor.sys;

import net.dradarex.util.Options;

/**
 * A context that can be asked for the context of a given type.
 */
public interface ContextGroup {

    /**
     * The group itself when it is of the given type, else none.
     */
    default <T> Options.Option<T> getContext(Class<T> contextClass) {
        if (contextClass.isInstance(this)) {
            return Options.some(contextClass.cast(this));
        }
        return Options.none();
    }
}
