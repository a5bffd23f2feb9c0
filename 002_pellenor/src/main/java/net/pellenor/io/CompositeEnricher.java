package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;

/**
 * Interface for enricher - component that doesn't create new composite but provide additional content to the existing one.
 *
 * @param <COMPOSITE> - composite type that's being enriched
 */
public interface CompositeEnricher<COMPOSITE extends CompositeProjection> {

    /**
     * Changes the given composite in place; nothing new is created or returned.
     */
    void enrich(COMPOSITE composite);

}
