/*
 * Converts one application-profile XML element into an ApplicationProfileTree, copying its name
 * attribute and its mainScreen text and linking it to the parent application reference given at
 * construction.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationProfileXmlToTree
{
    private final DataRef parentDataRef;

    public ApplicationProfileXmlToTree(DataRef parentDataRef)
    {
        this.parentDataRef = parentDataRef;
    }

    public ApplicationProfileXmlToTree()
    {
        // Without a parent, the tree's application link is the shared empty reference.
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ApplicationProfileTree importFull(Element applicationProfileXml)
    {
        ApplicationProfileTree applicationProfileTree =
                new ApplicationProfileTree();
        String name = applicationProfileXml.getAttribute("name");
        applicationProfileTree.setName(name);
        applicationProfileTree.setApplication(parentDataRef);
        List<Element> childElements =
                XmlElementReader.getChildElements(applicationProfileXml);
        // Only mainScreen children are read and other tags are skipped; if several mainScreen
        // elements appear, the last one's text wins.
        for (Element childElement : childElements) {
            String tagname = childElement.getTagName();
            if (tagname.equals("mainScreen")) {
                applicationProfileTree
                        .setMainScreen(XmlElementReader.getElementText(childElement));
            }
        }
        return applicationProfileTree;
    }
}
