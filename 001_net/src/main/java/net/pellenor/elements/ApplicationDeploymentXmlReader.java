/*
 * Loads ApplicationDeploymentTree objects from XML, either one document per file or many from a
 * single group file. Every path parses a DOM document and hands elements to
 * ApplicationDeploymentXmlToTree.importFull, which does the field mapping. The rootDirectory field
 * is only set by importFromDirectory, to the parent of the file it reads.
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

public class ApplicationDeploymentXmlReader implements XmlReader< ApplicationDeploymentTree >
{
    private File rootDirectory;

    public List< ApplicationDeploymentTree > importAllFromDirectory (final File rootDirectory) throws IOException
    {
        final List< ApplicationDeploymentTree > applicationDeploymentTreeList = new ArrayList< ApplicationDeploymentTree >();
        // Files are parsed one by one; an IOException from any file stops the loop and no partial
        // list is returned.
        for (final File file : ModelDirectories.getElementFiles( rootDirectory, ".xml" ) )
        {
            final ApplicationDeploymentTree applicationDeploymentTree = importFromFile ( file );
            applicationDeploymentTreeList.add ( applicationDeploymentTree );
        }
        return applicationDeploymentTreeList;
    }

    public ApplicationDeploymentTree importFromDirectory( final File rootFile ) throws IOException
    {
        final ApplicationDeploymentTree applicationDeploymentTree = importFromFile(rootFile);
        // Set after the file has been parsed, so a failed parse leaves the previous directory in
        // place.
        this.rootDirectory = rootFile.getParentFile();
        importDirectoryElements(applicationDeploymentTree);
        return applicationDeploymentTree;
    }

    public ApplicationDeploymentTree importFromFile(final File file) throws IOException
    {
        // try-with-resources closes the file stream whether parsing succeeds or throws.
        try (final FileInputStream inputStream = new FileInputStream(file))
        {
            return importFromFile(inputStream );
        }
    }

    /**
     * The caller owns the stream and must close it. The document root is passed on without
     * checking its tag name.
     */
    public ApplicationDeploymentTree importFromFile( final InputStream inputStream )
    {
        final Document document = new DocumentReader().readDocument( inputStream );
        final ApplicationDeploymentXmlToTree applicationDeploymentXmlToTree = new ApplicationDeploymentXmlToTree();
        return applicationDeploymentXmlToTree.importFull( document.getDocumentElement() );
    }

    public List< ApplicationDeploymentTree > importFromGroupFile(final InputStream inputStream)
    {
        final Document document = new DocumentReader().readDocument( inputStream );
        final Element rootElement = document.getDocumentElement();
        // Unlike the single-document path, the root tag must be applicationDeployments, the tag
        // the writer's group export uses; each child element is then read as a deployment whatever
        // its own tag.
        XmlElementReader.assertElement( "applicationDeployments", rootElement );
        final List<ApplicationDeploymentTree> applicationDeploymentTreeList = new ArrayList<ApplicationDeploymentTree>();
        final ApplicationDeploymentXmlToTree applicationDeploymentXmlToTree = new ApplicationDeploymentXmlToTree();
        for ( final Element element : XmlElementReader.getChildElements( rootElement ))
        {
            final ApplicationDeploymentTree applicationDeploymentTree =  applicationDeploymentXmlToTree.importFull( element );
            applicationDeploymentTreeList.add( applicationDeploymentTree );
        }
        return applicationDeploymentTreeList;
    }

    private void importDirectoryElements ( final ApplicationDeploymentTree applicationDeploymentTree ) throws IOException
    {
        return;
    }

    public String getModelSubDirectory()
    { 
        return "applicationDeployments";
    }
}
