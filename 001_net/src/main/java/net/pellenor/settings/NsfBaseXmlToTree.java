/*
 * Builds an NsfBaseTree from one NsfBase XML element. The name comes from the name attribute, and
 * each other field comes from the child element with the matching tag. Children with unknown tags
 * are ignored, and a field whose tag is absent keeps the tree's default.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class NsfBaseXmlToTree {
	private final DataRef parentDataRef;

	public NsfBaseXmlToTree( DataRef parentDataRef ) {
		this.parentDataRef = parentDataRef;
	}

	/**
	 * Without a parent, the empty data reference is used.
	 */
	public NsfBaseXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public NsfBaseTree importFull( Element nsfBaseXml ) {
		NsfBaseTree nsfBaseTree = new NsfBaseTree();
		// Under the DOM getAttribute contract, a missing name attribute gives an empty string, not
		// null.
		String name = nsfBaseXml.getAttribute("name");
		nsfBaseTree.setName( name );

		// Using util class to process elements
		// importer class for the field
		final PrimeBaseDataRefXmlReader primeBaseDataRefXmlReader = new PrimeBaseDataRefXmlReader();

		// Children are read in document order, so if a tag appears twice, the later value wins.
		for( Element element : XmlElementReader.getChildElements( nsfBaseXml ) ) {
			final String tagName = element.getTagName();
			if( tagName.equals("fullName") ) {
				nsfBaseTree.setFullName( XmlElementReader.getElementText( element ) );
				continue;
			}
			if( tagName.equals("version") ) {
				nsfBaseTree.setVersion( XmlElementReader.getElementText( element ) );
				continue;
			}
			if( tagName.equals("nsfRoot") ) {
				nsfBaseTree.setNsfRoot( XmlElementReader.getElementText( element ) );
				continue;
			}
			if( tagName.equals("nsfRepos") ) {
				nsfBaseTree.setNsfRepos( XmlElementReader.getElementText( element ) );
				continue;
			}
			if( tagName.equals("expanders") ) {
				nsfBaseTree.setExpanders( XmlElementReader.getElementText( element ) );
				continue;
			}
			if( tagName.equals("basecomps") ) {
				nsfBaseTree.setBasecomps( XmlElementReader.getElementText( element ) );
				continue;
			}
			if( tagName.equals("webstyles") ) {
				nsfBaseTree.setWebstyles( XmlElementReader.getElementText( element ) );
				continue;
			}
			// Unlike the other fields, primeBase is parsed as a DataRef by the prime base reader
			// rather than taken as element text.
			if( tagName.equals("primeBase") ) {
				nsfBaseTree.setPrimeBase( primeBaseDataRefXmlReader.parseDataRef( element) );
				continue;
			}
			if( tagName.equals("description") ) {
				nsfBaseTree.setDescription( XmlElementReader.getElementText( element ) );
				continue;
			}
			if( tagName.equals("disabled") ) {
				// The last branch needs no continue because nothing follows it in the loop body.
				nsfBaseTree.setDisabled( XmlElementReader.getElementText( element ) );
			}
		}
		return nsfBaseTree;
	}
}
