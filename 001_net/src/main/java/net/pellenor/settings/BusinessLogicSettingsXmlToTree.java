/*
 * Builds a business logic settings tree from one element. The name comes from the "name"
 * attribute. importFull then walks the direct child elements and dispatches on tag name: version
 * and description are read as text, and the five technology references are parsed by
 * TechnologyDataRefXmlReader.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class BusinessLogicSettingsXmlToTree
{
    /**
     * Supplied by the caller, or EMPTY_DATA_REF when the no-argument constructor is used.
     */
    private final DataRef parentDataRef;


    public BusinessLogicSettingsXmlToTree(DataRef parentDataRef)
    {
        this.parentDataRef = parentDataRef;
    }


    public BusinessLogicSettingsXmlToTree()
    {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }


    public BusinessLogicSettingsTree importFull(Element businessLogicSettingsXml)
    {
        BusinessLogicSettingsTree businessLogicSettingsTree = new BusinessLogicSettingsTree();
        // By the DOM contract, getAttribute returns an empty string rather than null when the
        // attribute is missing.
        String name = businessLogicSettingsXml.getAttribute("name");
        businessLogicSettingsTree.setName(name);
        TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();

        // A tag that matches no branch is skipped. A tag that appears twice overwrites the earlier
        // value. A tag that is absent leaves that field at the tree's default.
        for (Element element : XmlElementReader.getChildElements(businessLogicSettingsXml))
        {
            String tagName = element.getTagName();

            if (tagName.equals("version"))
            {
                businessLogicSettingsTree.setVersion(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("description"))
            {
                businessLogicSettingsTree.setDescription(XmlElementReader.getElementText(element));
            }

            else if (tagName.equals("targetDatabase"))
            {
                businessLogicSettingsTree.setTargetDatabase(technologyDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("persistenceProvider"))
            {
                businessLogicSettingsTree.setPersistenceProvider(technologyDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("transactionProvider"))
            {
                businessLogicSettingsTree.setTransactionProvider(technologyDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("remotingProvider"))
            {
                businessLogicSettingsTree.setRemotingProvider(technologyDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("applicationServer"))
            {
                businessLogicSettingsTree.setApplicationServer(technologyDataRefXmlReader.parseDataRef(element));
            }
        }
        return businessLogicSettingsTree;
    }
}
