/*
 * Builds one DOM element per tree, named by tagName, which defaults to technicalInfrastructure.
 * The element is created as a data element from the tree's name and gets one text child for each
 * of the eleven other string fields. The child tags match those that
 * TechnicalInfrastructureXmlToTree reads back. The id is not written. exportFull and exportKernel
 * both delegate to exportDetails, so their output is the same.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Exports a TechnicalInfrastructure to XML
 */
public class TechnicalInfrastructureTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Not final: setTagName changes the root tag used by every later export on this instance.
     */
    private String tagName;

    public TechnicalInfrastructureTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "technicalInfrastructure";
    }

    public Element exportFull(TechnicalInfrastructureTree technicalInfrastructureTree) {
        return exportDetails(technicalInfrastructureTree);
    }

    public Element exportKernel(TechnicalInfrastructureTree technicalInfrastructureTree) {
        return exportDetails(technicalInfrastructureTree);
    }

    public Element exportDetails(TechnicalInfrastructureTree technicalInfrastructureTree) {
        Element technicalInfrastructureXml = elementBuilder.createDataElement(tagName, technicalInfrastructureTree.getName());

        // Children are appended in a fixed order; the reader selects fields by tag name, so the
        // order does not affect reading.
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("fullName", technicalInfrastructureTree.getFullName()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("version", technicalInfrastructureTree.getVersion()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("javaVersion", technicalInfrastructureTree.getJavaVersion()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("jeeVersion", technicalInfrastructureTree.getJeeVersion()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("antVersion", technicalInfrastructureTree.getAntVersion()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("mavenVersion", technicalInfrastructureTree.getMavenVersion()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("jonasVersion", technicalInfrastructureTree.getJonasVersion()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("strutsVersion", technicalInfrastructureTree.getStrutsVersion()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("cocoonVersion", technicalInfrastructureTree.getCocoonVersion()));
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("description", technicalInfrastructureTree.getDescription()));
        // The disabled flag is written as its stored text, with no conversion to a boolean.
        technicalInfrastructureXml.appendChild(elementBuilder.createTextField("disabled", technicalInfrastructureTree.getDisabled()));

        return technicalInfrastructureXml;
    }

    /**
     * The new tag applies only to exports made after this call.
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
