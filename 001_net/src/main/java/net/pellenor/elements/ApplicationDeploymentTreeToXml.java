/*
 * Turns an ApplicationDeploymentTree into a DOM element built through a shared ElementBuilder.
 * Both exportFull and exportKernel delegate to exportDetails, which creates the root element from
 * the tag name and the tree's name and then appends one child per field, using the reference
 * writers for the two DataRef fields. The child tag names are the ones
 * ApplicationDeploymentXmlToTree dispatches on, so renaming one here breaks reading it back.
 */
package net.pellenor.elements;

import net.pellenor.settings.DeployBaseDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ApplicationDeploymentTreeToXml
{
    private final ElementBuilder elementBuilder;
    /**
     * Root tag used for each export; setTagName changes it for exports made afterwards, not for
     * elements already built.
     */
    private String mTagName;

    public ApplicationDeploymentTreeToXml ( final ElementBuilder elementBuilder )
    {
        this.elementBuilder = elementBuilder;
        mTagName = "applicationDeployment";
    }

    public Element exportFull(final ApplicationDeploymentTree applicationDeploymentTree)
    {
        return exportDetails( applicationDeploymentTree );
    }

    public Element exportKernel(final ApplicationDeploymentTree applicationDeploymentTree)
    {
        return exportDetails ( applicationDeploymentTree );
    }

    public Element exportDetails(final ApplicationDeploymentTree applicationDeploymentTree)
    {
        final Element applicationDeploymentXml = elementBuilder.createDataElement( this.mTagName, applicationDeploymentTree.getName() );

        // The reference writers get this instance's builder, so their elements come from the same
        // builder as the parent they are appended to.
        final ApplicationInstanceDataRefXmlWriter applicationInstanceDataRefXmlWriter = new ApplicationInstanceDataRefXmlWriter(elementBuilder);final DeployBaseDataRefXmlWriter deployBaseDataRefXmlWriter = new DeployBaseDataRefXmlWriter(elementBuilder);
        // Children are appended in a fixed order: fullName, version, applicationInstance,
        // description, disabled, deployBase.
        applicationDeploymentXml.appendChild( elementBuilder.createTextField ( "fullName", applicationDeploymentTree.getFullName() ) );
        applicationDeploymentXml.appendChild( elementBuilder.createTextField ( "version", applicationDeploymentTree.getVersion() ) );
        applicationDeploymentXml.appendChild( applicationInstanceDataRefXmlWriter.createDataRefField ( "applicationInstance", applicationDeploymentTree.getApplicationInstance() ) );
        applicationDeploymentXml.appendChild( elementBuilder.createTextField ( "description", applicationDeploymentTree.getDescription() ) );
        applicationDeploymentXml.appendChild( elementBuilder.createTextField ( "disabled", applicationDeploymentTree.getDisabled() ) );
        applicationDeploymentXml.appendChild( deployBaseDataRefXmlWriter.createDataRefField ( "deployBase", applicationDeploymentTree.getDeployBase() ) );

        return applicationDeploymentXml;
    }

    public void setTagName ( final String pTagName )
    { 
        this.mTagName = pTagName; 
    }
}
