package net.pellenor.projection;

import net.pellenor.sys.DataRef;

/**
 * The tree view of a model element: references to other elements are held as DataRefs.
 */
public interface TreeProjection {

    DataRef getDataRef();

    String getName();

    void setName(String name);
}
