/*
 * Builds the XML element for a DataStateTree. Full, kernel and detail exports all produce the same
 * single element, created by the ElementBuilder under the current tag name and given the tree's
 * name.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataStateTreeToXml
{
    private final ElementBuilder elementBuilder;
    /**
     * Defaults to dataState; setTagName changes it for exports made after the call.
     */
    private String tagName;

    public DataStateTreeToXml(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;
        this.tagName = "dataState";
    }

    public Element exportFull(DataStateTree dataStateTree)
    {
        return exportDetails(dataStateTree);
    }

    public Element exportKernel(DataStateTree dataStateTree)
    {
        return exportDetails(dataStateTree);
    }

    public Element exportDetails(DataStateTree dataStateTree)
    {
        Element dataStateXml = this.elementBuilder.createDataElement(this.tagName, dataStateTree.getName());

        return dataStateXml;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }
}
