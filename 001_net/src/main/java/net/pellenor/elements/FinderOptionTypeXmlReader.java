/*
 * Reads finder option type trees from XML in three forms: one file per item, every element file in
 * a directory, or one group file whose root is finderOptionTypes with one child per item. Each
 * path parses the stream with DocumentReader and hands elements to
 * FinderOptionTypeXmlToTree.importFull, which takes the name attribute and the description child.
 * importFromDirectory also remembers the root file's parent directory.
 */
package net.pellenor.elements;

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

public class FinderOptionTypeXmlReader implements XmlReader<FinderOptionTypeTree> {

    /**
     * Set only by importFromDirectory, to the parent of the file it reads.
     */
    private File rootDirectory;

    public List<FinderOptionTypeTree> importAllFromDirectory( File rootDirectory ) throws IOException {
        List<FinderOptionTypeTree> finderOptionTypeTreeList = new ArrayList<>();
        // ModelDirectories.getElementFiles picks the .xml files, and the result keeps their order;
        // one unreadable file aborts the whole import with IOException.
        for ( File file : ModelDirectories.getElementFiles( rootDirectory, ".xml" ) ) {
            FinderOptionTypeTree finderOptionTypeTree = importFromFile( file );
            finderOptionTypeTreeList.add( finderOptionTypeTree );
        }
        return finderOptionTypeTreeList;
    }

    @Override
    public FinderOptionTypeTree importFromDirectory( File rootFile ) throws IOException {
        FinderOptionTypeTree finderOptionTypeTree = importFromFile( rootFile );
        // Set after the file is read, so a failed read leaves the previous directory in place.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements( finderOptionTypeTree );
        return finderOptionTypeTree;
    }

    @Override
    public FinderOptionTypeTree importFromFile( File file ) throws IOException {
        // try-with-resources closes the stream even if parsing throws.
        try ( FileInputStream inputStream = new FileInputStream( file ) ) {
            return importFromFile( inputStream );
        }
    }

    @Override
    public FinderOptionTypeTree importFromFile( InputStream inputStream ) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument( inputStream );
        FinderOptionTypeXmlToTree finderOptionTypeXmlToTree = new FinderOptionTypeXmlToTree();
        // The document root itself is the item element, so a single-item file has no
        // finderOptionTypes wrapper.
        return finderOptionTypeXmlToTree.importFull( document.getDocumentElement() );
    }

    @Override
    public List<FinderOptionTypeTree> importFromGroupFile( InputStream inputStream ) {
        DocumentReader documentReader = new DocumentReader();
        Document document = documentReader.readDocument( inputStream );
        Element rootElement = document.getDocumentElement();
        // Checks that the root is finderOptionTypes before any child is read.
        XmlElementReader.assertElement( "finderOptionTypes", rootElement );
        List<FinderOptionTypeTree> finderOptionTypeTreeList = new ArrayList<>();
        FinderOptionTypeXmlToTree finderOptionTypeXmlToTree = new FinderOptionTypeXmlToTree();
        // One XmlToTree instance serves all children; it holds only the empty parent DataRef, so
        // reuse carries no state between items.
        for ( Element element : XmlElementReader.getChildElements( rootElement ) ) {
            FinderOptionTypeTree finderOptionTypeTree = finderOptionTypeXmlToTree.importFull( element );
            finderOptionTypeTreeList.add( finderOptionTypeTree );
        }
        return finderOptionTypeTreeList;
    }

    private void importDirectoryElements( FinderOptionTypeTree finderOptionTypeTree ) throws IOException {
    }

    @Override
    public String getModelSubDirectory() {
        // Folder name for this model type; it matches the group file root tag and the group file
        // name used by FinderOptionTypeXmlWriter.
        return "finderOptionTypes";
    }
}
