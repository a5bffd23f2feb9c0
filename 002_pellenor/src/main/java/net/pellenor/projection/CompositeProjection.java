package net.pellenor.projection;

import net.pellenor.sys.DataRef;

/**
 * The composite view of a model element: references are resolved to composites.
 */
public interface CompositeProjection {

    DataRef getDataRef();

    String getName();

    void setName(String name);
}
