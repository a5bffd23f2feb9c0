/*
 * Builds a ServiceOptionTree from a single service option XML element by reading its name
 * attribute and then walking its child elements by tag name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ServiceOptionXmlToTree
{
    private final DataRef parentDataRef;


    public ServiceOptionXmlToTree(DataRef parentDataRef)
    {
        this.parentDataRef = parentDataRef;
    }

    public ServiceOptionXmlToTree()
    {
        // Without a parent, the shared empty data reference fills the field, so it is never null.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ServiceOptionTree importFull(Element serviceOptionXml)
    {

        ServiceOptionTree serviceOptionTree =
                new ServiceOptionTree();

        // A missing name attribute yields an empty string under DOM rules, not null.
        String name =
                serviceOptionXml.getAttribute(
                        "name");

        serviceOptionTree.setName(name);

        // One reader is made per call and reused for every serviceOptionType child.
        ServiceOptionTypeDataRefXmlReader serviceOptionTypeDataRefXmlReader =
                new ServiceOptionTypeDataRefXmlReader();

        // Tags other than value and serviceOptionType are skipped; if a tag repeats, the later
        // element's setter call overwrites the earlier one.
        for (Element fieldElement : XmlElementReader.getChildElements(serviceOptionXml))
        {
            String fieldName = fieldElement.getTagName();

            if (fieldName.equals("value"))
            {
                String value = XmlElementReader.getElementText(fieldElement);
                serviceOptionTree.setValue(value);
            }
            else if (fieldName.equals("serviceOptionType"))
            {
                DataRef serviceOptionType =
                        serviceOptionTypeDataRefXmlReader.parseDataRef(fieldElement);

                serviceOptionTree.setServiceOptionType(serviceOptionType);
            }

        }

        return serviceOptionTree;
    }
}
