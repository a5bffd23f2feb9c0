/*
 * Combines two composites of the same type into one composite.
 */
package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;

public interface CompositeMerger<COMPOSITE extends CompositeProjection> {

  COMPOSITE merge(COMPOSITE left, COMPOSITE right);

}
