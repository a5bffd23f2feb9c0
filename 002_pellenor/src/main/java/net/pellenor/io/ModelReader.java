/*
 * Contract for importing model trees from a directory or from one grouped input stream;
 * getModelSubDirectory names the folder that ModelDirectories resolves under a root.
 */
package net.pellenor.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.pellenor.projection.TreeProjection;

public interface ModelReader<TREE extends TreeProjection> {

    List<TREE> importAllFromDirectory(File rootDirectory) throws IOException;

    List<TREE> importFromGroupFile(InputStream inputStream);

	String getModelSubDirectory();
}
