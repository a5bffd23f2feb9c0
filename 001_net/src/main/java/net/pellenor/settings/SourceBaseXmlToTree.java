/*
 * Turns one source base element into a SourceBaseTree. The name comes from the element's name
 * attribute, and the other fields come from child elements matched by tag. Unknown tags are
 * skipped, and when a tag repeats, the last occurrence wins. Reference fields go through the
 * NsfBase and Subspace DataRef readers and the rest through the element text; the tags match those
 * that SourceBaseTreeToXml writes, and no id is read.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Converts SourceBases from Xml.
 */
public class SourceBaseXmlToTree
{
    private final DataRef parentDataRef;

    public SourceBaseXmlToTree(DataRef parentDataRef)
    {
        this.parentDataRef = parentDataRef;
    }

    public SourceBaseXmlToTree()
    {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public SourceBaseTree importFull(Element sourceBaseXml)
    {
        SourceBaseTree sourceBaseTree = new SourceBaseTree();
        // DOM getAttribute returns an empty string rather than null when the attribute is missing,
        // so an element without a name gives an empty name.
        String name = sourceBaseXml.getAttribute("name");
        sourceBaseTree.setName(name);

        NsfBaseDataRefXmlReader nsfBaseDataRefXmlReader = new NsfBaseDataRefXmlReader();
        SubspaceDataRefXmlReader subspaceDataRefXmlReader = new SubspaceDataRefXmlReader();

        // A field whose tag never appears keeps whatever value the SourceBaseTree constructor gave
        // it.
        for (Element element : XmlElementReader.getChildElements(sourceBaseXml))
        {
            String tagName = element.getTagName();
            if (tagName.equals("shortName"))
            {
                sourceBaseTree.setShortName(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("nsfBase"))
            {
                sourceBaseTree.setNsfBase(nsfBaseDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("subspace"))
            {
                sourceBaseTree.setSubspace(subspaceDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("baseRoot"))
            {
                sourceBaseTree.setBaseRoot(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("version"))
            {
                sourceBaseTree.setVersion(XmlElementReader.getElementText(element));
            }
            else if (tagName.equals("description"))
            {
                sourceBaseTree.setDescription(XmlElementReader.getElementText(element));
            }
        }
        return sourceBaseTree;
    }
}
