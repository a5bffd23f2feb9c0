/*
 * Reads ExpanderFeatureTree models from XML in three layouts: one file per tree, a group file
 * under an expanderFeatures root, or a kernel file whose folder also holds the feature segments.
 * Parsing of each single element is delegated to ExpanderFeatureXmlToTree, and segment files are
 * read through ModelDirectories with a FeatureSegmentXmlReader. importFromDirectory sets the
 * shared rootDirectory field before importDirectoryElements reads it, so that order must be kept.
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

public class ExpanderFeatureXmlReader implements XmlReader<ExpanderFeatureTree> {

    /**
     * Set only by importFromDirectory and read by importDirectoryElements; it keeps its last value
     * across later calls on the same reader.
     */
    private File rootDirectory;
    
    //--- Public Methods
    
    public List<ExpanderFeatureTree> importAllFromDirectory(File rootDirectory) throws IOException
    {
        List<ExpanderFeatureTree> expanderFeatureTreeList = new ArrayList<ExpanderFeatureTree>();
        // Each matching file is parsed on its own with importFromFile, so every tree keeps
        // whatever segments its file contains inline.
        for(File file : ModelDirectories.getElementFiles(rootDirectory,".xml")) {
            ExpanderFeatureTree expanderFeatureTree = importFromFile(file);
            expanderFeatureTreeList.add(expanderFeatureTree);
        }
        return expanderFeatureTreeList;
    }
    
    @Override
    public ExpanderFeatureTree importFromDirectory(File rootFile) throws IOException {
        ExpanderFeatureTree expanderFeatureTree = importFromFile(rootFile);
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements(expanderFeatureTree);
        return expanderFeatureTree;
    }

    @Override
    public ExpanderFeatureTree importFromFile(File file) throws IOException
    {
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return importFromFile(inputStream);
        }
    }

    @Override
    public ExpanderFeatureTree importFromFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        ExpanderFeatureXmlToTree expanderFeatureXmlToTree = new ExpanderFeatureXmlToTree();
        return expanderFeatureXmlToTree.importFull(document.getDocumentElement());
    }

    @Override
    public List<ExpanderFeatureTree> importFromGroupFile(InputStream inputStream)
    {
        Document document = new DocumentReader().readDocument(inputStream);
        Element rootElement = document.getDocumentElement();

        // The root tag is checked to be expanderFeatures, the same tag that the writer's
        // exportAsGroupFile uses, before each child element is read as one tree.
        XmlElementReader.assertElement("expanderFeatures", rootElement); 
        List<ExpanderFeatureTree> expanderFeatureTreeList = new ArrayList<ExpanderFeatureTree>();
        ExpanderFeatureXmlToTree expanderFeatureXmlToTree = new ExpanderFeatureXmlToTree();
        for(Element element : XmlElementReader.getChildElements(rootElement)) {
            ExpanderFeatureTree expanderFeatureTree = expanderFeatureXmlToTree.importFull(element);
            expanderFeatureTreeList.add(expanderFeatureTree);
        }
        return expanderFeatureTreeList;
    }

    //--- Implementation Methods
    
    private void importDirectoryElements(ExpanderFeatureTree expanderFeatureTree)
            throws IOException {
        // Any segments read from the kernel file are replaced by the ones loaded from
        // rootDirectory.
        expanderFeatureTree.setFeatureSegments(
                ModelDirectories.importAllModels(
                        rootDirectory,
                        new FeatureSegmentXmlReader()
                        )
                );
    }

    @Override
    public String getModelSubDirectory() {
        return "expanderFeatures";
    }
}
