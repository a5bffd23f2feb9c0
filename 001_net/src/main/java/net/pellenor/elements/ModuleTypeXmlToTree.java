/*
 * Builds a ModuleTypeTree from one module type XML element. The name comes from the name
 * attribute, and each child element is matched by tag name to a setter: text fields are read as
 * element text and reference fields are parsed by the matching reference reader. Children with
 * other tags are skipped, and a repeated tag overwrites the earlier value, so the last one wins.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModuleTypeXmlToTree 
{
	/**
	 * The no-argument constructor sets this to the empty reference.
	 */
	private final DataRef parentDataRef;

	public ModuleTypeXmlToTree(DataRef parentDataRef) 
	{
		this.parentDataRef = parentDataRef;
	}
	
	public ModuleTypeXmlToTree() 
	{
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public ModuleTypeTree importFull(Element moduleTypeXml) 
	{
		ModuleTypeTree moduleTypeTree = new ModuleTypeTree();
		
		// A DOM element returns an empty string for an absent attribute, so a missing name gives
		// an empty name, not null.
		String name = moduleTypeXml.getAttribute("name");					
		moduleTypeTree.setName(name);			
		
		// Readers are created once per call and reused for every child.
		ProgramTypeDataRefXmlReader programTypeDataRefXmlReader = new ProgramTypeDataRefXmlReader();
		ExpandableElementDataRefXmlReader expandableElementDataRefXmlReader = new ExpandableElementDataRefXmlReader();
		ConcernTypeDataRefXmlReader concernTypeDataRefXmlReader = new ConcernTypeDataRefXmlReader();
		LayerTypeDataRefXmlReader layerTypeDataRefXmlReader = new LayerTypeDataRefXmlReader();
		
		for(Element element : XmlElementReader.getChildElements(moduleTypeXml))
		{
			String tagName = element.getTagName();
			
			if (tagName.equals("component")) 
			{
				moduleTypeTree.setComponent(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("programType")) 
			{
				moduleTypeTree.setProgramType(programTypeDataRefXmlReader.parseDataRef(element));
			}
			else if (tagName.equals("expandableElement")) 
			{
				moduleTypeTree.setExpandableElement(expandableElementDataRefXmlReader.parseDataRef(element));
			}
			else if (tagName.equals("moduleFactory")) 
			{
				moduleTypeTree.setModuleFactory(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("modelDirectory")) 
			{
				moduleTypeTree.setModelDirectory(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("sourceDirectory")) 
			{
				moduleTypeTree.setSourceDirectory(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("expansionDirectory")) 
			{
				moduleTypeTree.setExpansionDirectory(XmlElementReader.getElementText(element));
			}
			else if (tagName.equals("concernTypes")) 
			{
				// Each child element of concernTypes is passed to the reference reader, and the
				// resulting list replaces the tree's default empty list.
				moduleTypeTree.setConcernTypes(XmlElementReader.mapChildElements(
					element,
					concernTypeDataRefXmlReader::parseDataRef));
			}
			else if (tagName.equals("layerTypes")) 
			{
				// Same as concernTypes, with each child parsed as a layer-type reference.
				moduleTypeTree.setLayerTypes(XmlElementReader.mapChildElements(
					element,
					layerTypeDataRefXmlReader::parseDataRef));
			}

		}
		
		return moduleTypeTree;
	}
	
}
