/*
 * Parses one program type XML element into a ProgramTypeTree. The name comes from the element's
 * name attribute. Each child element is matched by tag name to one field: plain values are read as
 * text, and references are parsed by the typed DataRef readers.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ProgramTypeXmlToTree
{
  /**
   * Set to the given parent reference, or to the empty reference when the no-argument constructor
   * is used.
   */
  private final DataRef parentDataRef;

  public ProgramTypeXmlToTree( DataRef parentDataRef )
  {
    this.parentDataRef = parentDataRef;
  }

  public ProgramTypeXmlToTree()
  {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  /**
   * A missing name attribute gives an empty name, as DOM getAttribute returns an empty string.
   * Unknown child tags are ignored, and a missing child leaves the tree's default for that field.
   * A repeated tag overwrites the earlier value, so the last one wins. For the two lists, each
   * child of concernTypes or layerTypes is parsed as one reference.
   */
  public ProgramTypeTree importFull( Element programTypeXml )
  {
    ProgramTypeTree programTypeTree = new ProgramTypeTree();

    final String name = programTypeXml.getAttribute( "name" );
    programTypeTree.setName( name );

    new DataRefXmlReader();
    final ExpandableElementDataRefXmlReader rootExpandableElementReader = 
      new ExpandableElementDataRefXmlReader();
    final ConcernTypeDataRefXmlReader concernTypesReader = new ConcernTypeDataRefXmlReader();
    final LayerTypeDataRefXmlReader layerTypesReader = new LayerTypeDataRefXmlReader();

    for( final Element element : XmlElementReader.getChildElements( programTypeXml ) )
    {
      final String tagName = element.getTagName();

      if( tagName.equals( "component" ) )
        programTypeTree.setComponent( XmlElementReader.getElementText ( element ) );

      else if( tagName.equals( "rootExpandableElement" ) )
        programTypeTree.setRootExpandableElement( rootExpandableElementReader.parseDataRef ( element ) );

      else if( tagName.equals( "programFactory" ) )
        programTypeTree.setProgramFactory( XmlElementReader.getElementText ( element ) );

      else if( tagName.equals( "modelDirectory" ) )
        programTypeTree.setModelDirectory( XmlElementReader.getElementText ( element ) );

      else if( tagName.equals( "sourceDirectory" ) )
        programTypeTree.setSourceDirectory( XmlElementReader.getElementText ( element ) );

      else if( tagName.equals( "expansionDirectory" ) )
        programTypeTree.setExpansionDirectory( XmlElementReader.getElementText ( element ) );

      else if( tagName.equals( "concernTypes" ) )
        programTypeTree.setConcernTypes( 
          XmlElementReader.mapChildElements( element, concernTypesReader::parseDataRef ) );

      else if( tagName.equals( "layerTypes" ) )
        programTypeTree.setLayerTypes( 
          XmlElementReader.mapChildElements( element, layerTypesReader::parseDataRef ) );

    }

    return programTypeTree;
  }

}
