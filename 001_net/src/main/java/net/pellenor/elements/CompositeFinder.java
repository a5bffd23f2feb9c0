package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

/**
 * Looks up a composite by string reference or by DataRef. The ancestor composite is passed with
 * each lookup.
 */
public interface CompositeFinder<C extends CompositeProjection> {

   C find(String reference, CompositeProjection ancestor);

   C find(DataRef dataRef, CompositeProjection ancestor);

}
