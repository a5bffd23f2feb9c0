/*
 * Contract for turning a program tree of type TREE into a ProgramComposite.
 */
package net.pellenor.expansion;

import net.pellenor.projection.TreeProjection;

public interface ProgramLoader<TREE extends TreeProjection> {
  ProgramComposite loadProgram(TREE programTree);
}
