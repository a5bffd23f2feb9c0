/*
 * Contract for a tree that can be linked to its parent through a data reference.
 */
package net.pellenor.composite;

import net.pellenor.sys.DataRef;

public interface ExtensionTree {

	void setParent(DataRef ref);

}
