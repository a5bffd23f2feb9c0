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

/**
 * The DataElementTypeXmlReader reads DataElementTypeTree models from XML files and streams.
 */
public class DataElementTypeXmlReader implements XmlReader< DataElementTypeTree >
{
    /**
     * Set only by importFromDirectory; importAllFromDirectory and the single-file imports leave it
     * unchanged.
     */
    private File rootDirectory;

    /**
     * Import all individual DataElementTypeTree models found under the root directory.
     *
     * @param rootDirectory
     *        of the DataElementTypeTree models to be imported
     *
     * @return all DataElementTypeTree models found under the root directory
     *
     * @throws IOException
     *         if any model file cannot be read
     */
    public List< DataElementTypeTree > importAllFromDirectory( final File rootDirectory ) throws IOException
    {
        List< DataElementTypeTree > dataElementTypeTreeList = new ArrayList<>();
        // One tree per ".xml" element file, appended in the order ModelDirectories returns them.
        // An IOException from any file aborts the whole import.
        for ( File subFile : ModelDirectories.getElementFiles( rootDirectory, ".xml" ) )
        {
            DataElementTypeTree dataElementTypeTree = importFromFile( subFile );
            dataElementTypeTreeList.add( dataElementTypeTree );
        }
        return dataElementTypeTreeList;
    }

    /**
     * Load a DataElementTypeTree model from the given root file and remember its parent directory as root directory.
     *
     * @param rootFile
     *        file from which to import the DataElementTypeTree model
     *
     * @return imported DataElementTypeTree
     *
     * @throws IOException
     *         if the rootFile cannot be read
     */
    @Override
    public DataElementTypeTree importFromDirectory( final File rootFile ) throws IOException
    {
        DataElementTypeTree dataElementTypeTree = importFromFile( rootFile );

        // Taken after the file is parsed, so a read failure leaves the previous root directory in
        // place.
        rootDirectory = rootFile.getParentFile();
        importDirectoryElements( dataElementTypeTree );
        return dataElementTypeTree;
    }

    /**
     * Load a DataElementTypeTree model from the given file.
     *
     * @param modelElementFile
     *        model element file from which to import the DataElementTypeTree model
     *
     * @return DataElementTypeTree stored in the modelElementFile
     *
     * @throws IOException
     *         if the modelElementFile cannot be found or loaded
     */
    @Override
    public DataElementTypeTree importFromFile( final File modelElementFile ) throws IOException
    {
        // try-with-resources closes the file stream even when parsing throws.
        try ( FileInputStream dataElementTypeXmlStream = new FileInputStream( modelElementFile ) )
        {
            return importFromFile( dataElementTypeXmlStream );
        }
    }

    @Override
    public DataElementTypeTree importFromFile( final InputStream modelElementStream )
    {
        // The whole document is one DataElementType, so its root element is converted directly.
        Document document = new DocumentReader().readDocument( modelElementStream );
        DataElementTypeXmlToTree dataElementTypeXmlToTree = new DataElementTypeXmlToTree();
        return dataElementTypeXmlToTree.importFull( document.getDocumentElement() );
    }

    @Override
    public List< DataElementTypeTree > importFromGroupFile( final InputStream modelElementStream )
    {
        Document document = new DocumentReader().readDocument( modelElementStream );
        Element dataTypeXmlElement = document.getDocumentElement();
        // A group file must have "dataElementTypes" as its root tag, the same name as the model
        // subdirectory.
        XmlElementReader.assertElement( "dataElementTypes", dataTypeXmlElement );
        List< DataElementTypeTree > dataElementTypeTreeList = new ArrayList<>();
        DataElementTypeXmlToTree dataElementTypeXmlToTree = new DataElementTypeXmlToTree();
        // Each child element becomes one tree, and the list keeps document order. A single
        // converter is reused for every child.
        for ( Element dataElementTypeElement : XmlElementReader.getChildElements( dataTypeXmlElement ) )
        {
            DataElementTypeTree dataElementTypeTree = dataElementTypeXmlToTree.importFull( dataElementTypeElement );
            dataElementTypeTreeList.add( dataElementTypeTree );
        }
        return dataElementTypeTreeList;
    }

    private void importDirectoryElements( final DataElementTypeTree dataElementTypeTree ) throws IOException
    {
    }

    @Override
    public String getModelSubDirectory()
    {
        return "dataElementTypes";
    }
}
