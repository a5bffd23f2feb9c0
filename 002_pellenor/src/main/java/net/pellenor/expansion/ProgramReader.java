package net.pellenor.expansion;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Reads data representing a program.
 *
 * @param <D> element used as a reference to the data
 * @param <T> the type of program
 */
public interface ProgramReader<D extends DataRef, T extends TreeProjection> {

	/**
	 * Read the Program data for the specified Reference.
	 */
	T readTree(D ref);

	/**
	 * Selects the named variant on a program tree that has already been read.
	 */
	void selectVariant(T tree, String variant);

}
