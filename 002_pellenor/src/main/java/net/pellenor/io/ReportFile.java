package net.pellenor.io;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the marked block of one file into the same marked block of another.
 */
public class ReportFile {

    /**
     * Replaces the lines between startMarker and endMarker in the destination with the lines
     * between the same markers in the source. Both arguments are file URIs. A marker matches the
     * first line that contains it, the end marker is searched from the line after the start
     * marker, and the marker lines themselves stay as they are. The result is written next to the
     * destination under its base name with the given extension (A.java with ".ibm" gives A.ibm),
     * and that file then replaces the destination. When either file lacks the markers, the
     * destination is left unchanged. Bytes are read and written as ISO-8859-1, so any encoding
     * passes through unchanged.
     */
    public void insertFileInFile(String sourceUri, String startMarker, String endMarker, String destinationUri, String extension) throws IOException {
        File destination = new File(URI.create(destinationUri));
        List<String> sourceLines = Files.readAllLines(new File(URI.create(sourceUri)).toPath(), StandardCharsets.ISO_8859_1);
        List<String> lines = new ArrayList<String>(Files.readAllLines(destination.toPath(), StandardCharsets.ISO_8859_1));

        int[] sourceBlock = findBlock(sourceLines, startMarker, endMarker);
        int[] destinationBlock = findBlock(lines, startMarker, endMarker);
        if (sourceBlock == null || destinationBlock == null) {
            return;
        }
        List<String> block = lines.subList(destinationBlock[0] + 1, destinationBlock[1]);
        block.clear();
        block.addAll(sourceLines.subList(sourceBlock[0] + 1, sourceBlock[1]));

        String name = destination.getName();
        int dot = name.lastIndexOf('.');
        File insertedFile = new File(destination.getParentFile(), (dot < 0 ? name : name.substring(0, dot)) + extension);
        Files.write(insertedFile.toPath(), lines, StandardCharsets.ISO_8859_1);
        Files.move(insertedFile.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Returns the line indexes of the start and end marker, or null when one is missing.
     */
    private int[] findBlock(List<String> lines, String startMarker, String endMarker) {
        int start = indexOf(lines, startMarker, 0);
        int end = start < 0 ? -1 : indexOf(lines, endMarker, start + 1);
        return end < 0 ? null : new int[] {start, end};
    }

    private int indexOf(List<String> lines, String marker, int from) {
        for (int i = from; i < lines.size(); i++) {
            if (lines.get(i).contains(marker)) {
                return i;
            }
        }
        return -1;
    }
}
