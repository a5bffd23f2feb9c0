/*
 * Produces model writers for one tree type.
 */
package net.pellenor.io;

import net.pellenor.projection.TreeProjection;

public interface ModelWriterFactory<TREE extends TreeProjection> {

    ModelWriter<TREE> newModelWriter();

}
