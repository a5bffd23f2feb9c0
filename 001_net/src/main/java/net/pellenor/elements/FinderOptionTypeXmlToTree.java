/*
 * Builds a finder option type tree from its XML element: the name attribute gives the name and a
 * description child gives the description, while other children are skipped.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class FinderOptionTypeXmlToTree {

    private final DataRef parentDataRef;

    public FinderOptionTypeXmlToTree( DataRef parentDataRef ) {
        this.parentDataRef = parentDataRef;
    }

    public FinderOptionTypeXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public FinderOptionTypeTree importFull( Element finderOptionTypeXml ) {
        FinderOptionTypeTree finderOptionTypeTree = new FinderOptionTypeTree();

        // A missing name attribute yields an empty string, as DOM getAttribute returns for absent
        // attributes.
        String name = finderOptionTypeXml.getAttribute( "name" );
        finderOptionTypeTree.setName(name);

        for ( Element element : XmlElementReader.getChildElements( finderOptionTypeXml ) ) {
            String tagName = element.getTagName();

            // Tag names are compared exactly, so case matters; if there are several description
            // children, each overwrites the last and the final one wins.
            if ( tagName.equals( "description" ) ) {
                finderOptionTypeTree.setDescription( XmlElementReader.getElementText( element ) );
                continue;
            }
        }

        return finderOptionTypeTree;
    }
}
