/*
 * Builds a ComponentOptionTypeTree from one element. The name comes from the element's name
 * attribute, and the description comes from the text of a description child. Other children are
 * ignored.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ComponentOptionTypeXmlToTree
{
	private final DataRef parentDataRef;

	public ComponentOptionTypeXmlToTree( DataRef parentDataRef )
	{
		super();
		this.parentDataRef = parentDataRef;
	}

	public ComponentOptionTypeXmlToTree ()
	{
		this( NullDataRef.EMPTY_DATA_REF );
	}

	public ComponentOptionTypeTree importFull( Element componentOptionTypeXml )
	{
		ComponentOptionTypeTree componentOptionTypeTree = new ComponentOptionTypeTree();
		String name = componentOptionTypeXml.getAttribute( "name" );
		componentOptionTypeTree.setName( name );
		for ( Element element : XmlElementReader.getChildElements( componentOptionTypeXml ))
		{
			String tagName = element.getTagName();
			// If several description children appear, each one overwrites the last, so the final
			// one wins.
			if ( tagName.equals( "description" ))
			{
				componentOptionTypeTree.setDescription( XmlElementReader.getElementText( element ));
			}
		}
		return componentOptionTypeTree;
	}
}
