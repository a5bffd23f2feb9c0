package net.pellenor.expansion;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class LibraryDependencyFileTreeToXml
{
    private final ElementBuilder elementBuilder;
    /**
     * The tag defaults to "libraryDependencyFile". It can be changed with setTagName, which
     * affects later exports from this instance.
     */
    private String tagName;

    public LibraryDependencyFileTreeToXml(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
        this.tagName = "libraryDependencyFile";
    }

    /**
     * Exports all data about the LibraryDependencyFile.
     * @param libraryDependencyFileTree   The library dependency file record to create an Xml element for.
     */
    public Element exportFull(LibraryDependencyFileTree libraryDependencyFileTree)
    {
        // Full and kernel exports both delegate to exportDetails and produce the same element.
        return exportDetails(libraryDependencyFileTree);
    }

    /**
     * Exports the LibraryDependencyFile kernel, which holds the same details as the full export.
     * @param libraryDependencyFileTree   The library dependency file record to create an Xml element for.
     */
    public Element exportKernel(LibraryDependencyFileTree libraryDependencyFileTree)
    {
        return exportDetails(libraryDependencyFileTree);
    }

    /**
     * Creates an element holding all class properties, or 'details'.
     * @param libraryDependencyFileTree   The library dependency file record to create an Xml element for.
     */
    public Element exportDetails(LibraryDependencyFileTree libraryDependencyFileTree)
    {
        Element libraryDependencyFileXml = elementBuilder.createElement(tagName);
        NsfInstallationDataRefXmlWriter nsfInstallationDataRefXmlWriter = new NsfInstallationDataRefXmlWriter(this.elementBuilder);
        // Only directory and nsfInstallation children are written; the id and name are not part of
        // this element.
        libraryDependencyFileXml.appendChild(this.elementBuilder.createTextField("directory", libraryDependencyFileTree.getDirectory()));
        libraryDependencyFileXml.appendChild(nsfInstallationDataRefXmlWriter.createDataRefField("nsfInstallation", libraryDependencyFileTree.getNsfInstallation()));
        return libraryDependencyFileXml;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }
}
