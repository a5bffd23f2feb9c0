package net.pellenor.expansion;

import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Reads data from modules.
 * Provide a way to import multiple module trees at once from a set of refs.
 *
 * @param <D> element used as a reference to the data
 * @param <T>         the type of data module
 */
public interface ModuleReader<D extends DataRef, T extends TreeProjection> {

	/**
	 * Imports the module trees for all given references in one call.
	 */
	List<T> readTrees(List<D> ref);

}
