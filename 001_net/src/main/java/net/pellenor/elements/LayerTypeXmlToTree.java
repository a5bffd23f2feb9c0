/*
 * Builds a LayerTypeTree from a layer type DOM element: the name attribute, the text of subdir and
 * description children, and a list of layer implementations converted by
 * LayerImplementationXmlToTree. Child tags other than these three are skipped, and a repeated tag
 * calls its setter again with the later value. Each importFull call builds a new tree, so one
 * instance can be reused across elements, as the group reader does.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.settings.LayerImplementationTree;
import net.pellenor.settings.LayerImplementationXmlToTree;
import net.pellenor.settings.SourceTypeDataRefXmlReader;
import net.pellenor.settings.TechnologyDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class LayerTypeXmlToTree {

	private final DataRef parentDataRef;

	public LayerTypeXmlToTree( DataRef parentDataRef ) {
		this.parentDataRef = parentDataRef;
	}

	public LayerTypeXmlToTree() {
		this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
	}

	public LayerTypeTree importFull( Element layerTypeXml ) {
		LayerTypeTree layerTypeTree;
		String name;
		layerTypeTree = new LayerTypeTree();
		name = layerTypeXml.getAttribute( "name" );
		// The name is set before the children are read, so the DataRef handed to the layer
		// implementation converter is taken from a tree that already carries it.
		layerTypeTree.setName( name );
		DataRefXmlReader dataRefReader;
		dataRefReader = new DataRefXmlReader();
		TechnologyDataRefXmlReader technologyDataRefXmlReader;
		technologyDataRefXmlReader = new TechnologyDataRefXmlReader();
		SourceTypeDataRefXmlReader sourceTypeDataRefXmlReader;
		sourceTypeDataRefXmlReader = new SourceTypeDataRefXmlReader();
		for ( Element element : XmlElementReader.getChildElements( layerTypeXml ) ) {
			String tagName = element.getTagName();
			if ( tagName.equals( "subdir" ) ) {
				layerTypeTree.setSubdir( XmlElementReader.getElementText( element ) );
			} else if ( tagName.equals( "description" ) ) {
				layerTypeTree.setDescription( XmlElementReader.getElementText( element ) );
			} else if ( tagName.equals( "layerImplementations" ) ) {
				layerTypeTree.setLayerImplementations( importLayerImplementations( element , layerTypeTree ) );
			}
		}
		return layerTypeTree;
	}

	private List<LayerImplementationTree> importLayerImplementations( Element layerImplementationsXml , LayerTypeTree ownerDataElement ) {
		List<LayerImplementationTree> layerImplementationTreeList = new ArrayList<>();
		LayerImplementationXmlToTree layerImplementationXmlToTree;
		LayerImplementationTree layerImplementationTree;
		// One converter serves all children, each becoming one implementation in document order.
		layerImplementationXmlToTree = new LayerImplementationXmlToTree( ownerDataElement.getDataRef() );
		for ( Element element : XmlElementReader.getChildElements( layerImplementationsXml ) ) {
			layerImplementationTree = layerImplementationXmlToTree.importFull( element );
			layerImplementationTreeList.add( layerImplementationTree );
		}
		return layerImplementationTreeList;
	}
}
