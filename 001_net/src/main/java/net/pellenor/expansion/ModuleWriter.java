/*
 * Contract for writing a tree projection of type T to a given path.
 */
package net.pellenor.expansion;

import java.nio.file.Path;

import net.pellenor.projection.TreeProjection;

public interface ModuleWriter<T extends TreeProjection>  {
    void writeTree(Path path, T tree);
}
