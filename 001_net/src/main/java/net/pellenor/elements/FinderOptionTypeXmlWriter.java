/*
 * Writes finder option type trees as XML under a root directory in one of three ways: one file per
 * tree named after the tree's name, a single group file finderOptionTypes.xml holding the whole
 * list, or a document printed to standard output. Each document is built with a fresh
 * ElementBuilder and FinderOptionTypeTreeToXml and then written with DocumentWriter. The clean
 * flag deletes the whole root directory first, and writeToFile recreates it before each write.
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

public class FinderOptionTypeXmlWriter implements ModelWriter<FinderOptionTypeTree> {

    private final File rootDirectory;

    public FinderOptionTypeXmlWriter( File rootDirectory ) {
        this.rootDirectory = rootDirectory;
    }

    @Override
    public void exportAsFiles( Collection<FinderOptionTypeTree> finderOptionTypeTrees, boolean clean ) {
        if ( clean ) {
            // Cleaning deletes the root directory itself with everything in it, not only this
            // type's files.
            this.cleanDir();
        }
        for ( FinderOptionTypeTree finderOptionTypeTree : finderOptionTypeTrees ) {
            exportAsFile( finderOptionTypeTree ); 
        }
    }

    public void exportAsDirectory( FinderOptionTypeTree finderOptionTypeTree, boolean clean ) {
        if ( clean ) {
            this.cleanDir();
        }
        // The name becomes the file name, so name "byDate" writes byDate.xml; two trees with the
        // same name write to one file, and the later one replaces the earlier.
        String basename = finderOptionTypeTree.getName();

        writeToFile( getKernelDocument( finderOptionTypeTree ), basename, rootDirectory );

        exportDirectoryElements( finderOptionTypeTree );
    }

    public void exportAsFile( FinderOptionTypeTree finderOptionTypeTree ) {
        String basename = finderOptionTypeTree.getName();
        
        // Kernel and full documents are the same here, because FinderOptionTypeTreeToXml builds
        // both with exportDetails.
        writeToFile( getFullDocument( finderOptionTypeTree ), basename, rootDirectory );
    }

    public void exportToStdout( FinderOptionTypeTree finderOptionTypeTree ) {
        this.writeToStdout( getFullDocument( finderOptionTypeTree ) );
    }

    public void exportAsGroupFile( List<FinderOptionTypeTree> finderOptionTypeTreeList ) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();
        Element rootElement = elementBuilder.createElement( "finderOptionTypes" );

        for ( FinderOptionTypeTree finderOptionTypeTree : finderOptionTypeTreeList ) {
            Element element = new FinderOptionTypeTreeToXml( elementBuilder ).exportFull( finderOptionTypeTree );
            rootElement.appendChild( element );
        }
        // The group file is always finderOptionTypes.xml in the root directory, so a single tree
        // named finderOptionTypes would be written to the same file.
        writeToFile( asDocument( elementBuilder, rootElement ), "finderOptionTypes", rootDirectory );
    }

    private Document getKernelDocument( FinderOptionTypeTree finderOptionTypeTree ) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new FinderOptionTypeTreeToXml( elementBuilder ).exportKernel( finderOptionTypeTree );
        return asDocument( elementBuilder, rootElement );
    }

    private Document getFullDocument( FinderOptionTypeTree finderOptionTypeTree ) {
        ElementBuilder elementBuilder = ElementBuilder.createElementBuilder();

        Element rootElement = new FinderOptionTypeTreeToXml( elementBuilder ).exportFull( finderOptionTypeTree );
        return asDocument( elementBuilder, rootElement );
    }

    private void exportDirectoryElements( FinderOptionTypeTree finderOptionTypeTree ) {
    }

    private void cleanDir() {
        DirUtil.deleteDirectory( rootDirectory );
    }

    private void writeToStdout( Document document ) {
        new DocumentWriter().writeDocument( document, System.out );
    }

    private void writeToFile( Document document, String basename, File directory ) {
        // Needed because cleanDir removes the directory and because the first export may find it
        // absent.
        DirUtil.ensureDirectoryExists( directory );
        File file = new File( directory, basename + ".xml" );
        new DocumentWriter().writeDocument( document, file );
    }

    private Document asDocument( ElementBuilder elementBuilder, Element rootElement ) {
        // Setting the root on the builder that created the element lets getDocument return a
        // document holding that element tree.
        elementBuilder.setRootElement( rootElement );
        return elementBuilder.getDocument();
    }
}
