/*
 * Builds a ComponentOptionTree from one element. The name comes from the name attribute, the value
 * from the text of a value child, and the option type from a componentOptionType child.
 * ComponentOptionTypeDataRefXmlReader turns that child into a data reference. Other child tags are
 * ignored.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ComponentOptionXmlToTree
{
	private final DataRef parentDataRef;

	public ComponentOptionXmlToTree( DataRef parentDataRef )
	{
		super();
		this.parentDataRef = parentDataRef;
	}

	public ComponentOptionXmlToTree ()
	{
		this( NullDataRef.EMPTY_DATA_REF );
	}

	public ComponentOptionTree importFull( Element componentOptionXml )
	{
		ComponentOptionTree componentOptionTree = new ComponentOptionTree();
		String name = componentOptionXml.getAttribute( "name" );
		componentOptionTree.setName( name );
		// One reference reader is made per call and reused for each componentOptionType child.
		ComponentOptionTypeDataRefXmlReader componentOptionTypeDataRefXmlReader = new ComponentOptionTypeDataRefXmlReader();
		for ( Element element : XmlElementReader.getChildElements( componentOptionXml ))
		{
			String tagName = element.getTagName();
			// Repeated value or componentOptionType children overwrite each other, so the last one
			// wins.
			if ( tagName.equals( "value" ))
			{
				componentOptionTree.setValue( XmlElementReader.getElementText( element ));
			}
			else if ( tagName.equals( "componentOptionType" ))
			{
				componentOptionTree.setComponentOptionType( componentOptionTypeDataRefXmlReader.parseDataRef( element ));
			}
		}
		return componentOptionTree;
	}
}
