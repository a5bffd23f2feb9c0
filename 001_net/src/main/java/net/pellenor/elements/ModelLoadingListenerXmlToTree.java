/*
 * Parses one listener element into a ModelLoadingListenerTree. The name comes from the element's
 * name attribute, and child elements are matched by tag: modelLoadingStep through
 * ModelLoadingStepDataRefXmlReader, implementation as element text. Unrecognized children are
 * ignored, and a missing child leaves the constructor default. The id is not read from XML and
 * stays 0.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.DataRefXmlReader;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModelLoadingListenerXmlToTree {
    private final DataRef parentDataRef;
    
    public ModelLoadingListenerXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;

    }

    public ModelLoadingListenerXmlToTree(  ) {
        // Without a parent, the EMPTY_DATA_REF constant from NullDataRef stands in.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
  }


	/**
	 * Parses the xml element into the corresponding java object, which is returned by this method
	 *
	 * @param modelLoadingListenerXml the &lt;modelLoadingListener&gt; element
	 * @return the parsed ModelLoadingListenerTree
	 */
	public ModelLoadingListenerTree importFull(Element modelLoadingListenerXml)
	{
		ModelLoadingListenerTree modelLoadingListenerTree = new ModelLoadingListenerTree();
		
		// DOM getAttribute returns an empty string when the attribute is absent, so a listener
		// without a name gets an empty name.
		String name = modelLoadingListenerXml.getAttribute( "name" );
		modelLoadingListenerTree.setName( name );

//-------------------------
//  DataRef and text fields
//-------------------------

		new DataRefXmlReader();
		ModelLoadingStepDataRefXmlReader modelLoadingStepDataRefXmlReader = new ModelLoadingStepDataRefXmlReader();
		// Children are read in document order, so if a tag repeats, the last occurrence wins.
		for (Element element : XmlElementReader.getChildElements( modelLoadingListenerXml) ) {
			String tagName = element.getTagName();
			if( tagName.equals( "modelLoadingStep" ) ) {
				modelLoadingListenerTree.setModelLoadingStep( modelLoadingStepDataRefXmlReader.parseDataRef( element ) );
			} else if( tagName.equals( "implementation" ) ) {
				modelLoadingListenerTree.setImplementation( XmlElementReader.getElementText( element) );
			}   // endif
		} 	// end for
		
		return modelLoadingListenerTree;
	}

}
