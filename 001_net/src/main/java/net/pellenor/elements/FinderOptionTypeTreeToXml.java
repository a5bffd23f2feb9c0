/*
 * Renders a finder option type tree as an XML element named by tagName ("finderOptionType" unless
 * setTagName changes it). The builder's data element carries the name, and the description goes in
 * as a text child. The full, kernel and details exports produce the same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FinderOptionTypeTreeToXml {

    private final ElementBuilder elementBuilder;

    /**
     * Mutable so callers can emit the element under another tag; it is read on each export, so set
     * it before exporting.
     */
    private String tagName;

    public FinderOptionTypeTreeToXml( ElementBuilder elementBuilder ) {
        this.elementBuilder = elementBuilder;
        tagName = "finderOptionType";
    }

    public Element exportFull( FinderOptionTypeTree finderOptionTypeTree ) {
        return exportDetails( finderOptionTypeTree );
    }

    public Element exportKernel( FinderOptionTypeTree finderOptionTypeTree ) {
        return exportDetails( finderOptionTypeTree );
    }

    public Element exportDetails( FinderOptionTypeTree finderOptionTypeTree ) {
        Element finderOptionTypeXml = elementBuilder.createDataElement( tagName, finderOptionTypeTree.getName() );
        finderOptionTypeXml.appendChild( elementBuilder.createTextField( "description", finderOptionTypeTree.getDescription() ) );
        return finderOptionTypeXml;
    }

    public void setTagName( String tagName ) {
        this.tagName = tagName;
    }
}
