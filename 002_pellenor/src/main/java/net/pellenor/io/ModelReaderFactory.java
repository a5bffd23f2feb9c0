/*
 * Produces model readers for one tree type.
 */
package net.pellenor.io;

import net.pellenor.projection.TreeProjection;

public interface ModelReaderFactory<TREE extends TreeProjection> {

    ModelReader<TREE> newModelReader();

}
