/*
 * Builds the DOM element for one model loading listener tree. The root element takes the current
 * tag name and the tree's name, then gets two children: modelLoadingStep, written by
 * ModelLoadingStepDataRefXmlWriter, and implementation as text. exportFull and exportKernel both
 * delegate to exportDetails, so they produce the same element.
 */
package net.pellenor.elements;

import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class  ModelLoadingListenerTreeToXml
{
	private final ElementBuilder elementBuilder;
	/**
	 * Starts as "modelLoadingListener". setTagName changes it for every later export from this
	 * instance.
	 */
	private String tagName;
	
	public ModelLoadingListenerTreeToXml( ElementBuilder elementBuilder ) {
		this.elementBuilder = elementBuilder;
		this.tagName = "modelLoadingListener";
	}


	public Element exportFull(final ModelLoadingListenerTree modelLoadingListenerTree )
	{
		//--- Create the root element
		return exportDetails( modelLoadingListenerTree );
	}
	
//--------------------------
// exportKernel( modelLoadingListenerTree )
//--------------------------
	
	public Element exportKernel(final ModelLoadingListenerTree modelLoadingListenerTree )
	{
		//--- Create the root element
		return exportDetails( modelLoadingListenerTree );
	}
	
//--------------------------
// exportDetails( modelLoadingListenerTree )
//--------------------------
	
	public Element exportDetails( final ModelLoadingListenerTree modelLoadingListenerTree )
	{
		//--- Create the root element
		Element modelLoadingListenerXml = elementBuilder.createDataElement( tagName, modelLoadingListenerTree.getName() );

		//--- Add each field

		new DataRefXmlWriter( elementBuilder );
		ModelLoadingStepDataRefXmlWriter modelLoadingStepDataRefXmlWriter = new ModelLoadingStepDataRefXmlWriter( elementBuilder );
		// Children are added as modelLoadingStep then implementation.
		// ModelLoadingListenerXmlToTree matches children by tag, so that reader does not depend on
		// this order.
		modelLoadingListenerXml.appendChild( modelLoadingStepDataRefXmlWriter.createDataRefField( "modelLoadingStep", modelLoadingListenerTree.getModelLoadingStep() ) );
		modelLoadingListenerXml.appendChild( elementBuilder.createTextField( "implementation", modelLoadingListenerTree.getImplementation() ) );
		
		return modelLoadingListenerXml;
	}

	public void setTagName( String tagName )
	{
	    this.tagName = tagName;
	}
}
