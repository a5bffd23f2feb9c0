/*
 * Supplies a reader and a writer for extension trees by extension name; the writer is bound to a
 * target directory, and getExtensions names the supported extensions.
 */
package net.pellenor.composite;

import java.nio.file.Path;
import java.util.Set;

import net.pellenor.io.ModelReader;
import net.pellenor.io.ModelWriter;
import net.pellenor.projection.TreeProjection;

public interface ModelExtensionProvider {

	<EXT extends TreeProjection> ModelWriter<EXT> getModelWriter(String extension, Path directory);

	<EXT extends TreeProjection> ModelReader<EXT> getModelReader(String extension);

	Set<String> getExtensions();

}
