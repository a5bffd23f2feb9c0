/*
 * Tree counterpart of ExtendableComposite: lists of tree projections are stored and read back
 * under viewpoint keys.
 */
package net.pellenor.composite;

import java.util.List;
import java.util.Map;

import net.pellenor.projection.TreeProjection;

public interface ExtendableTree {

	void addExtension(String viewpoint, List<TreeProjection> projection);

	List<TreeProjection> getExtension(String viewpoint);

	Map<String, List<TreeProjection>> getExtensions();

}
