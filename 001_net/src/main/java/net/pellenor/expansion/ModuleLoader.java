/*
 * Contract for turning a batch of tree projections into Module composites.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.projection.TreeProjection;

public interface ModuleLoader<T extends TreeProjection> {

    List<ModuleComposite> loadComposites(List<T> moduleTrees);

}
