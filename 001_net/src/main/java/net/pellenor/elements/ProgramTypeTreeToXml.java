/*
 * Builds the DOM element for one ProgramTypeTree through the ElementBuilder it is given. The
 * tree's name is passed along with the tag when the element is created. Each setting then becomes
 * a child: text fields for the strings, a reference field for the root element, and list fields
 * for the concern and layer type references. These child tag names are the ones
 * ProgramTypeXmlToTree matches on when reading back.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ProgramTypeTreeToXml
{
  private final ElementBuilder elementBuilder;
  /**
   * Defaults to programType; setTagName changes the root tag for every later export by this
   * instance.
   */
  private String tagName;

  public ProgramTypeTreeToXml( ElementBuilder elementBuilder )
  {
    this.elementBuilder = elementBuilder;
    tagName = "programType";
  }

  /**
   * Full and kernel exports produce the same element here, since both delegate to exportDetails.
   */
  public Element exportFull( ProgramTypeTree programTypeTree )
  {
    return exportDetails( programTypeTree );
  }

  public Element exportKernel( ProgramTypeTree programTypeTree )
  {
    return exportDetails( programTypeTree );
  }

  
  public Element exportDetails( ProgramTypeTree programTypeTree )
  {
    Element programTypeXml = 
      elementBuilder.createDataElement( tagName , programTypeTree.getName() );

    new DataRefXmlWriter( elementBuilder );
    final ExpandableElementDataRefXmlWriter rootExpandableElementWriter = 
      new ExpandableElementDataRefXmlWriter( elementBuilder );
    final ConcernTypeDataRefXmlWriter concernTypesWriter = 
      new ConcernTypeDataRefXmlWriter( elementBuilder );
    final LayerTypeDataRefXmlWriter layerTypesWriter = 
      new LayerTypeDataRefXmlWriter( elementBuilder );

    programTypeXml.appendChild(
      elementBuilder.createTextField( 
      "component" , programTypeTree.getComponent() ) );

    programTypeXml.appendChild( rootExpandableElementWriter.createDataRefField( 
      "rootExpandableElement" , programTypeTree.getRootExpandableElement() ) );

    programTypeXml.appendChild(
      elementBuilder.createTextField( 
      "programFactory" , programTypeTree.getProgramFactory() ) );

    programTypeXml.appendChild(
      elementBuilder.createTextField( 
      "modelDirectory" , programTypeTree.getModelDirectory() ) );

    programTypeXml.appendChild(
      elementBuilder.createTextField( 
      "sourceDirectory" , programTypeTree.getSourceDirectory() ) );

    programTypeXml.appendChild(
      elementBuilder.createTextField( 
      "expansionDirectory" , programTypeTree.getExpansionDirectory() ) );

    // The concern type writer turns each reference in the list into a concernType child of the
    // concernTypes field.
    programTypeXml.appendChild(
      elementBuilder.createListReferenceField( 
      "concernTypes" , programTypeTree.getConcernTypes() ,
      (ref) -> concernTypesWriter.createDataRefField( "concernType" , ref ) ) );

    // The layer type writer turns each reference into a layerType child of the layerTypes field.
    programTypeXml.appendChild(
      elementBuilder.createListReferenceField( 
      "layerTypes" , programTypeTree.getLayerTypes() ,
      (ref) -> layerTypesWriter.createDataRefField( "layerType" , ref ) ) );

    return programTypeXml;
  }

  public void setTagName( String tagName )
  {
    this.tagName = tagName;
  }

}
