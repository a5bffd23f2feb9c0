package net.pellenor.io;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.ParameterContext;

/**
 * Finds a composite based on reference.
 * Finder should cache composite and keep a registry of loaded composites.
 * It should always return the same instance of composite for the same reference.
 *
 * @param <REF>       reference type (e.g. typeRef, dataRef, prodRef...)
 * @param <COMPOSITE> composite type to be created
 */
public interface CompositeFinder<REF, COMPOSITE extends CompositeProjection> {

	/**
	 * Because one instance is returned per reference, changes made to a found composite are seen
	 * by every later find.
	 */
	COMPOSITE find(ParameterContext<REF> refContext);

}
