/*
 * Writes a deploy-base type reference as an XML element with the given tag, the reverse of the
 * matching reader.
 */
package net.pellenor.settings;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DeployBaseTypeDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public DeployBaseTypeDataRefXmlWriter(ElementBuilder elementBuilder){
        this.elementBuilder = elementBuilder;
    }

    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef){
        // An undefined reference becomes the builder's undefined field. Otherwise only the name is
        // written, as a name attribute, and the id is dropped.
        if(!DataRefValidation.isDataRefDefined(dataRef)){
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }

        String deployBaseTypeName = dataRef.getName();
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("name", deployBaseTypeName);
        return xmlElement;
    }
}
