package net.pellenor.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.pellenor.projection.TreeProjection;

/**
 * Reads model elements of one type from XML: a file, a stream, a directory or a group file.
 */
public interface XmlReader<TREE extends TreeProjection> extends ModelReader<TREE> {

    TREE importFromFile(File file) throws IOException;

    TREE importFromFile(InputStream inputStream);

    /**
     * Reads the element of the given file together with the elements in the directories beside it.
     */
    TREE importFromDirectory(File rootFile) throws IOException;
}
