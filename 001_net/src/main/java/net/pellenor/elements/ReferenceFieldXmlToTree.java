package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//   Class: ReferenceFieldXmlToTree
// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
//

public class ReferenceFieldXmlToTree
{
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   Constructor
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    public ReferenceFieldXmlToTree(DataRef parentDataRef)
    {
        this.parentDataRef = parentDataRef;
    }

    public ReferenceFieldXmlToTree()
    {
        // Without a parent, the no-argument constructor uses EMPTY_DATA_REF.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }


    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //   ModelImporter Operations
    // // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // //

    /**
     * Imports a 'referenceField' node from the XML, reading its dataElement,
     * field and disabled child elements into a ReferenceFieldTree.
     *
     * @param referenceFieldXml
     * @return the imported tree
     */
    public ReferenceFieldTree importFull(org.w3c.dom.Element referenceFieldXml)
    {
        // -- Create the tree that we will be populating.
        //
        ReferenceFieldTree referenceFieldTree = new ReferenceFieldTree();

        // -- Holders for the utility XML transformers that convert elements
        //    that contain compound data.
        //
        DataElementDataRefXmlReader dataElementDataRefXmlReader = new DataElementDataRefXmlReader();
        FieldDataRefXmlReader fieldDataRefXmlReader = new FieldDataRefXmlReader();

        // Unknown child tags are ignored. A repeated tag overwrites the earlier value, so the last
        // one wins, and an absent tag leaves the tree default.
        for (org.w3c.dom.Element element : XmlElementReader.getChildElements(referenceFieldXml))
        {
            String tagName = element.getTagName();

            // Name and dataProjection are not read here. The tree keeps its defaults: an empty
            // name and a plain DataRef for the projection.
            if (tagName.equals("dataElement"))
            {
                referenceFieldTree.setDataElement(dataElementDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("field"))
            {
                referenceFieldTree.setField(fieldDataRefXmlReader.parseDataRef(element));
            }
            else if (tagName.equals("disabled"))
            {
                // The disabled text is stored as the raw string, without any conversion to a
                // boolean.
                referenceFieldTree.setDisabled(XmlElementReader.getElementText(element));
            }
        }

        return referenceFieldTree;
    }


// // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// //   Member Variables
// // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
// //

    private final DataRef parentDataRef;
}
