/*
 * Builds a DOM element for a SettingTypeTree through an ElementBuilder: one data element keyed by
 * the tree's name, with component and element type canonical name as text-field children. Full and
 * kernel exports both delegate to exportDetails, so they yield identical elements.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

@SuppressWarnings("ALL")
public class SettingTypeTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * Element tag for every export; a change through setTagName affects only exports made after
     * the call.
     */
    private String tagName;


    public SettingTypeTreeToXml(ElementBuilder pElementBuilder) {
        elementBuilder = pElementBuilder;
        // default used as document root
        tagName = "settingType";
    }


    public Element exportFull(SettingTypeTree pSettingTypeTree) {
        return exportDetails(pSettingTypeTree);
    }


    public Element exportKernel(SettingTypeTree pSettingTypeTree) {
        return exportDetails(pSettingTypeTree);
    }


    /**
     * The element comes from the builder given at construction, so it belongs to that builder's
     * document; the children are appended in a fixed order, component first and
     * elementTypeCanonicalName second.
     */
    public Element exportDetails(SettingTypeTree pSettingTypeTree) {

        // create document, root element <settingType> which is made unique by the
        // name attribute
        Element settingTypeXml = elementBuilder.createDataElement(tagName, pSettingTypeTree.getName());

        // add fields to document

        settingTypeXml.appendChild(
                elementBuilder.createTextField("component", pSettingTypeTree.getComponent())
        );

        settingTypeXml.appendChild(
                elementBuilder.createTextField("elementTypeCanonicalName", pSettingTypeTree.getElementTypeCanonicalName())
        );

        return settingTypeXml;
    }


    public void setTagName(String pTagName) {
        tagName = pTagName;
    }


}
