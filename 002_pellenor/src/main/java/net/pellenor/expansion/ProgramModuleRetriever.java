package net.pellenor.expansion;

import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Retrieves modules from a program.
 * Provides a mapping between a field within configuration and a program module.
 *
 * @param <T>           the type of program
 * @param <MODULETYPE>  the type of module within the program
 */
public interface ProgramModuleRetriever<T extends TreeProjection, MODULETYPE> {

	/**
	 * Returns references to the program's modules that correspond to the given configuration
	 * field.
	 */
	List<DataRef> getModulesOfType(T tree, MODULETYPE field);

}
