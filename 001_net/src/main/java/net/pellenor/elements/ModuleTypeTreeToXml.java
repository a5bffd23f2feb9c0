/*
 * Writes a module type tree as a DOM element through the given element builder. The result is a
 * data element named by the tree's name, with text fields for the string values, reference fields
 * for the program type and expandable element, and list fields for concern and layer types.
 * exportFull and exportKernel both delegate to exportDetails, so they give the same element. The
 * tag name defaults to moduleType and can be changed with setTagName.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModuleTypeTreeToXml 
{
	private final ElementBuilder elementBuilder;
	/**
	 * Not final, so setTagName can change it; the new name applies to every later export from this
	 * instance.
	 */
	private String tagName;
	
    public ModuleTypeTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "moduleType";
    }
    
	public Element exportFull(ModuleTypeTree moduleTypeTree) 
	{
	    return exportDetails(moduleTypeTree);	
	}

	public Element exportKernel(ModuleTypeTree moduleTypeTree) 
	{
	    return exportDetails(moduleTypeTree);	
	}

	public Element exportDetails(ModuleTypeTree moduleTypeTree) 
	{
		Element moduleTypeXml = elementBuilder.createDataElement(
				tagName,
			    moduleTypeTree.getName());			

		// New reference writers are built on each call, all sharing the one element builder.
		ProgramTypeDataRefXmlWriter programTypeDataRefXmlWriter = new ProgramTypeDataRefXmlWriter(elementBuilder);
		ExpandableElementDataRefXmlWriter expandableElementDataRefXmlWriter = new ExpandableElementDataRefXmlWriter(elementBuilder);
		ConcernTypeDataRefXmlWriter concernTypeDataRefXmlWriter = new ConcernTypeDataRefXmlWriter(elementBuilder);
		LayerTypeDataRefXmlWriter layerTypeDataRefXmlWriter = new LayerTypeDataRefXmlWriter(elementBuilder);

	    // Children are appended in this order: component, programType, expandableElement,
	    // moduleFactory, the three directories, then the two lists. ModuleTypeXmlToTree matches
	    // children by tag name, so reading does not depend on this order.
	    moduleTypeXml.appendChild(elementBuilder.createTextField(
	    	"component", 
	        moduleTypeTree.getComponent()));		
	    moduleTypeXml.appendChild(programTypeDataRefXmlWriter.createDataRefField(
	        "programType", 
	        moduleTypeTree.getProgramType()));
	    moduleTypeXml.appendChild(expandableElementDataRefXmlWriter.createDataRefField(
	        "expandableElement", 
	        moduleTypeTree.getExpandableElement()));
	    moduleTypeXml.appendChild(elementBuilder.createTextField(
	    	"moduleFactory", 
	        moduleTypeTree.getModuleFactory()));
	    moduleTypeXml.appendChild(elementBuilder.createTextField(
	    	"modelDirectory", 
	        moduleTypeTree.getModelDirectory()));
	    moduleTypeXml.appendChild(elementBuilder.createTextField(
	    	"sourceDirectory", 
	        moduleTypeTree.getSourceDirectory()));
	    moduleTypeXml.appendChild(elementBuilder.createTextField(
	    	"expansionDirectory", 
	        moduleTypeTree.getExpansionDirectory()));
	    // The lambda writes each reference in the list as a concernType element inside the
	    // concernTypes field.
	    moduleTypeXml.appendChild(elementBuilder.createListReferenceField(
	    	"concernTypes", 
	        moduleTypeTree.getConcernTypes(),
	        concernType -> concernTypeDataRefXmlWriter.createDataRefField("concernType", concernType)));
	    moduleTypeXml.appendChild(elementBuilder.createListReferenceField(
	    	"layerTypes", 
	        moduleTypeTree.getLayerTypes(),
	        layerType -> layerTypeDataRefXmlWriter.createDataRefField("layerType", layerType)));
	        
	    return moduleTypeXml;	
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

}
