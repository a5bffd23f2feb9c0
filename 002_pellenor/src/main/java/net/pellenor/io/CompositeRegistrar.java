package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;

/**
 * Interface for registrar considered to register composites in cache.
 *
 * @param <COMPOSITE> - composite type that's being registered
 */
public interface CompositeRegistrar<COMPOSITE extends CompositeProjection> {

    /**
     * Adds the composite to the cache so later lookups can return it.
     */
    void registerComposite(COMPOSITE composite);

}
