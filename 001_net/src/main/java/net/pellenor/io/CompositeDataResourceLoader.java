/*
 * Collects trees one at a time, then loads them all into a data registry.
 */
package net.pellenor.io;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.projection.TreeProjection;

public interface CompositeDataResourceLoader<TREE extends TreeProjection> {
  void addTree(TREE tree);

  void loadAll(DataRegistryComposite dataRegistry);
}
