/*
 * Contract for attaching lists of composite projections under a viewpoint key and reading one list
 * or all of them back.
 */
package net.pellenor.composite;

import java.util.List;
import java.util.Map;

import net.pellenor.projection.CompositeProjection;

public interface ExtendableComposite {

	void addExtension(String viewpoint, List<CompositeProjection> projection);

	List<CompositeProjection> getExtension(String viewpoint);

	Map<String, List<CompositeProjection>> getExtensions();

}
