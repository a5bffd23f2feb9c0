/*
 * Writes ApplicationTrack trees as XML under a fixed root directory: either one file per track,
 * named after the track, or all tracks in a single applicationTracks group file. Each document is
 * built with a new ElementBuilder through ApplicationTrackTreeToXml, set as that builder's root
 * and written by DocumentWriter. The clean flag deletes the root directory first, and writeToFile
 * recreates it before each write.
 */
package net.pellenor.elements;

import java.io.File;
import java.util.Collection;
import java.util.List;

import net.pellenor.io.ModelWriter;
import net.pellenor.xml.DocumentWriter;
import net.pellenor.xml.ElementBuilder;
import net.dradarex.util.DirUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *
 * ApplicationTrack Tree to File Writer
 *
 * @element ApplicationTrack
 *
 **/
public class ApplicationTrackXmlWriter implements ModelWriter<ApplicationTrackTree> {

    private final File rootDirectory;

    public ApplicationTrackXmlWriter(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public void exportAsFiles(Collection<ApplicationTrackTree> applicationTrackTrees,
                              boolean clean) {

        // Cleaning happens once, before the loop, so files written in this call survive. A later
        // track with the same name overwrites an earlier one's file; for example, two tracks named
        // "core" leave a single core.xml.
        if (clean) {
            cleanDir();
        }

        for (ApplicationTrackTree applicationTrackTree : applicationTrackTrees) {
            exportAsFile(applicationTrackTree);
        }
    }

    public void exportAsDirectory(ApplicationTrackTree applicationTrackTree,
                                  boolean clean) {

        if (clean) {
            cleanDir();
        }

        // The track name is used unchanged as the file base name, so it must be valid as a file
        // name in rootDirectory.
        String basename = applicationTrackTree.getName();

        // Writes the kernel document. Because exportKernel and exportFull yield the same element,
        // this file has the same content exportAsFile would write.
        writeToFile(getKernelDocument(applicationTrackTree),
                    basename,
                    rootDirectory
        );

        exportDirectoryElements(applicationTrackTree);

    }

    public void exportAsFile(ApplicationTrackTree applicationTrackTree) {

        String basename = applicationTrackTree.getName();

        writeToFile(getFullDocument(applicationTrackTree),
                    basename,
                    rootDirectory
        );
    }

    public void exportToStdout(ApplicationTrackTree applicationTrackTree) {
        writeToStdout(getFullDocument(applicationTrackTree));
    }

    public void exportAsGroupFile(List<ApplicationTrackTree> applicationTrackTreeList) {
        // One builder serves every track, so all the elements belong to the single document that
        // is finally written.
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = elementBuilder.createElement("applicationTracks");

        for (ApplicationTrackTree applicationTrackTree : applicationTrackTreeList) {
            Element element = new ApplicationTrackTreeToXml(elementBuilder).exportFull(applicationTrackTree);

            rootElement.appendChild(element);
        }

        // The group file is always applicationTracks.xml in the root directory and replaces any
        // earlier one. This method never cleans the directory.
        writeToFile(asDocument(elementBuilder, rootElement),
                    "applicationTracks",
                    rootDirectory
        );
    }

    private Document getKernelDocument(ApplicationTrackTree applicationTrackTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new ApplicationTrackTreeToXml(elementBuilder).exportKernel(applicationTrackTree);

        return asDocument(elementBuilder, rootElement);
    }

    private Document getFullDocument(ApplicationTrackTree applicationTrackTree) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        // -create xml tree from the application applicationTrack object
        Element rootElement = new ApplicationTrackTreeToXml(elementBuilder).exportFull(applicationTrackTree);

        return asDocument(elementBuilder, rootElement);
    }

    private void exportDirectoryElements(ApplicationTrackTree applicationTrackTree) {
    }

    private void cleanDir() {
        // Removes rootDirectory through DirUtil. writeToFile recreates the directory before the
        // next write.
        DirUtil.deleteDirectory(rootDirectory);
    }

    private void writeToStdout(Document document) {
        DocumentWriter documentWriter = new DocumentWriter();

        documentWriter.writeDocument(document,
                                     System.out
        );
    }

    private void writeToFile(Document document,
                             String basename,
                             File directory) {
        // Needed after cleanDir, and on a first run, so that the output file's directory exists
        // before DocumentWriter writes to it.
        DirUtil.ensureDirectoryExists(directory);

        File xmlOutputFile = new File(directory,
                                      basename + ".xml"
        );

        DocumentWriter documentWriter = new DocumentWriter();

        documentWriter.writeDocument(document,
                                     xmlOutputFile
        );
    }

    /**
     * The root element must come from this same builder, since the returned document is the
     * builder's own.
     */
    private Document asDocument(ElementBuilder elementBuilder,
                                Element rootElement) {
        elementBuilder.setRootElement(rootElement);

        return elementBuilder.getDocument();
    }

}
