/*
 * Turns a business logic settings tree into a DOM element built through the supplied
 * ElementBuilder. exportFull and exportKernel both delegate to exportDetails, so they produce the
 * same element. The root tag defaults to "businessLogicSettings" and can be replaced with
 * setTagName before exporting. Version and description become text fields. The five technology
 * references become data-ref fields written by a TechnologyDataRefXmlWriter that shares the same
 * builder.
 */
package net.pellenor.settings;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class BusinessLogicSettingsTreeToXml
{
    private final ElementBuilder elementBuilder;

    /**
     * Read on every export, so a setTagName call affects only exports made after it.
     */
    private String tagName;


    public BusinessLogicSettingsTreeToXml(ElementBuilder elementBuilder)
    {
        this.elementBuilder = elementBuilder;

        tagName = "businessLogicSettings";
    }


    public Element exportFull(BusinessLogicSettingsTree businessLogicSettingsTree)
    {
        return exportDetails(businessLogicSettingsTree);
    }


    public Element exportKernel(BusinessLogicSettingsTree businessLogicSettingsTree)
    {
        return exportDetails(businessLogicSettingsTree);
    }


    public Element exportDetails(BusinessLogicSettingsTree businessLogicSettingsTree)
    {
        Element businessLogicSettingsXml = elementBuilder.createDataElement(tagName, businessLogicSettingsTree.getName());
        // The writer shares this builder, so the reference fields it creates belong to the same
        // document as the root element.
        TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(elementBuilder);

        // BusinessLogicSettingsXmlToTree matches children by tag name, not by position, so these
        // tag strings must stay identical to the ones the reader checks.
        businessLogicSettingsXml.appendChild(elementBuilder.createTextField("version", businessLogicSettingsTree.getVersion()));
        businessLogicSettingsXml.appendChild(elementBuilder.createTextField("description", businessLogicSettingsTree.getDescription()));

        businessLogicSettingsXml.appendChild(technologyDataRefXmlWriter.createDataRefField("targetDatabase", businessLogicSettingsTree.getTargetDatabase()));
        businessLogicSettingsXml.appendChild(technologyDataRefXmlWriter.createDataRefField("persistenceProvider", businessLogicSettingsTree.getPersistenceProvider()));
        businessLogicSettingsXml.appendChild(technologyDataRefXmlWriter.createDataRefField("transactionProvider", businessLogicSettingsTree.getTransactionProvider()));
        businessLogicSettingsXml.appendChild(technologyDataRefXmlWriter.createDataRefField("remotingProvider", businessLogicSettingsTree.getRemotingProvider()));
        businessLogicSettingsXml.appendChild(technologyDataRefXmlWriter.createDataRefField("applicationServer", businessLogicSettingsTree.getApplicationServer()));

        return businessLogicSettingsXml;
    }


    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }
}
