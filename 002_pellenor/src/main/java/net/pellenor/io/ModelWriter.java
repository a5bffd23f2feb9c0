/*
 * Contract for exporting trees as separate files, optionally overwriting existing ones, or
 * together as one group file.
 */
package net.pellenor.io;

import java.util.Collection;
import java.util.List;

import net.pellenor.projection.TreeProjection;

public interface ModelWriter<TREE extends TreeProjection> {
    void exportAsFiles(Collection<TREE> trees, boolean overwriteExisting);

    void exportAsGroupFile(List<TREE> trees);
}
