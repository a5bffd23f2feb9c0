/*
 * Contract for writing a program tree projection under a root directory, typed by projection.
 */
package net.pellenor.expansion;

import java.nio.file.Path;

import net.pellenor.projection.TreeProjection;

/**
 * ProgramCell Writer for elements.
 *
 */
public interface ProgramWriter<T extends TreeProjection> {
    public void writeTree(Path rootDirectory, T programCell);

}
