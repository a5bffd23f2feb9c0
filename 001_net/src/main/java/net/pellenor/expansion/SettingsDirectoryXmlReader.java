/*
 * Reads SettingsDirectoryTree objects from XML: one from a file or stream, one per .xml file under
 * a directory, or many from a group file whose root is settingsDirectorys. Every path parses with
 * DocumentReader and passes elements to SettingsDirectoryXmlToTree.importFull.
 */
package net.pellenor.expansion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.ModelDirectories;
import net.pellenor.io.XmlReader;
import net.pellenor.xml.DocumentReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SettingsDirectoryXmlReader implements XmlReader<SettingsDirectoryTree> {
    /**
     * Set only by importFromDirectory, to the parent of the file it read.
     */
    private File rootDirectory;

    public SettingsDirectoryXmlReader() {
    }

    public List<SettingsDirectoryTree> importAllFromDirectory(File rootDirectory) throws IOException {
        List<SettingsDirectoryTree> settingsDirectoryTreeList = new ArrayList<>();

        // ModelDirectories chooses the files. The first file that throws aborts the whole import,
        // and no partial list is returned.
        for (File file : ModelDirectories.getElementFiles(rootDirectory, ".xml")) {
            SettingsDirectoryTree settingsDirectoryTree = this.importFromFile(file);
            settingsDirectoryTreeList.add(settingsDirectoryTree);
        }

        return settingsDirectoryTreeList;
    }

    public SettingsDirectoryTree importFromDirectory(File rootFile) throws IOException {
        SettingsDirectoryTree settingsDirectoryTree = this.importFromFile(rootFile);
        // Assigned after the read succeeds, so a failed read leaves the previous root directory in
        // place.
        this.rootDirectory = rootFile.getParentFile();
        this.importDirectoryElements(settingsDirectoryTree);
        return settingsDirectoryTree;
    }

    public SettingsDirectoryTree importFromFile(File file) throws IOException {
        // Works like try-with-resources: the stream is closed on every path, and if parsing threw,
        // an error from close is attached to the original error as suppressed.
        FileInputStream inputStream = new FileInputStream(file);
        Throwable e = null;

        SettingsDirectoryTree settingsDirectoryTree;
        try {
            settingsDirectoryTree = this.importFromFile(inputStream);
        } catch (Throwable thrown) {
            e = thrown;
            throw thrown;
        } finally {
            if (inputStream != null) {
                if (e != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                } else {
                    inputStream.close();
                }
            }

        }

        return settingsDirectoryTree;
    }

    public SettingsDirectoryTree importFromFile(InputStream inputStream) {
        // The document's root element is taken as the settings directory itself; its tag name is
        // not checked here, unlike in the group-file path.
        Document document = (new DocumentReader()).readDocument(inputStream);
        SettingsDirectoryXmlToTree settingsDirectoryXmlToTree = new SettingsDirectoryXmlToTree();
        return settingsDirectoryXmlToTree.importFull(document.getDocumentElement());
    }

    public List<SettingsDirectoryTree> importFromGroupFile(InputStream inputStream) {
        Document document = (new DocumentReader()).readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // The root tag is checked against settingsDirectorys, the same name
        // SettingsDirectoryXmlWriter uses for group files, before any child is read.
        XmlElementReader.assertElement("settingsDirectorys", rootElement);

        List<SettingsDirectoryTree> settingsDirectoryTreeList = new ArrayList<>();
        SettingsDirectoryXmlToTree settingsDirectoryXmlToTree = new SettingsDirectoryXmlToTree();

        // Each child element becomes one tree in document order, whatever its tag, because
        // importFull does not check the tag.
        for (Element element : XmlElementReader.getChildElements(rootElement)) {
            SettingsDirectoryTree settingsDirectoryTree = settingsDirectoryXmlToTree.importFull(element);
            settingsDirectoryTreeList.add(settingsDirectoryTree);
        }

        return settingsDirectoryTreeList;
    }

    private void importDirectoryElements(SettingsDirectoryTree settingsDirectoryTree) throws IOException {
    }

    /**
     * Returns the subdirectory name for this model type, which is also the group file's root tag
     * and base file name.
     */
    public String getModelSubDirectory() {
        return "settingsDirectorys";
    }
}
