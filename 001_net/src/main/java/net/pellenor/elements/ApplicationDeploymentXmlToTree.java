/*
 * Builds an ApplicationDeploymentTree from one XML element, taking the name from its name
 * attribute and the other fields from child elements matched by tag name. Text fields are read as
 * element text and the applicationInstance and deployBase children go through their reference
 * readers. The element's own tag is never checked, so the same method serves single files and
 * group-file children.
 */
package net.pellenor.elements;

import net.pellenor.settings.DeployBaseDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ApplicationDeploymentXmlToTree
{
  private final DataRef parentDataRef;

  public ApplicationDeploymentXmlToTree ( final DataRef parentDataRef )
  {
    this.parentDataRef = parentDataRef;
  }

  public ApplicationDeploymentXmlToTree ( )
  {
    this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }

  public ApplicationDeploymentTree importFull(final Element applicationDeploymentXml)
  {
    final ApplicationDeploymentTree applicationDeploymentTree = new ApplicationDeploymentTree();

    final String name = applicationDeploymentXml.getAttribute("name");
    applicationDeploymentTree.setName( name );

    // Both reference readers are created once per call and reused for every child.
    final ApplicationInstanceDataRefXmlReader applicationInstanceDataRefXmlReader = new ApplicationInstanceDataRefXmlReader();final DeployBaseDataRefXmlReader deployBaseDataRefXmlReader = new DeployBaseDataRefXmlReader();
    // Children may appear in any order; unknown tags are skipped, a repeated tag overwrites the
    // earlier value, and a missing tag leaves the tree's default, such as an empty string.
    for (final Element element : XmlElementReader.getChildElements(applicationDeploymentXml))
    {
      final String tagName = element.getTagName();

      if ( tagName.equals( "fullName" ) )
      {
        applicationDeploymentTree.setFullName( XmlElementReader.getElementText( element ) );
      }
      else if ( tagName.equals( "version" ) )
      {
        applicationDeploymentTree.setVersion( XmlElementReader.getElementText( element ) );
      }
      else if ( tagName.equals( "applicationInstance" ) )
      {
        applicationDeploymentTree.setApplicationInstance( applicationInstanceDataRefXmlReader.parseDataRef(  element ) );
      }
      else if ( tagName.equals( "description" ) )
      {
        applicationDeploymentTree.setDescription( XmlElementReader.getElementText( element ) );
      }
      else if ( tagName.equals( "disabled" ) )
      {
        applicationDeploymentTree.setDisabled( XmlElementReader.getElementText( element ) );
      }
      else if ( tagName.equals( "deployBase" ) )
      {
        applicationDeploymentTree.setDeployBase( deployBaseDataRefXmlReader.parseDataRef(  element ) );
      }
    }

    return applicationDeploymentTree;
  }
}
