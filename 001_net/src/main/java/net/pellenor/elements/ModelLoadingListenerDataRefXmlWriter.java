/*
 * Builds the XML element for a field that refers to a model loading listener. An undefined
 * reference becomes the builder's undefined-field element. A defined one becomes an element with
 * the given tag whose "name" attribute holds the reference's name.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelLoadingListenerDataRefXmlWriter {
    private final ElementBuilder elementBuilder;

    public ModelLoadingListenerDataRefXmlWriter(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Both branches below end up with the reference's name; the cast only picks the subtype's
     * getName. For example, a defined DataRef named "audit" under tag "listener" yields a listener
     * element with name set to "audit".
     */
    public Element createDataRefField( String dataRefXmlTag, DataRef dataRef ) {
        if( ! DataRefValidation.isDataRefDefined( dataRef ) ) {
            return elementBuilder.createUndefinedField( dataRefXmlTag );
        }   // endif

        String modelLoadingListenerName = "";
        if( dataRef instanceof ModelLoadingListenerDataRef ) {
            modelLoadingListenerName = ( (ModelLoadingListenerDataRef) dataRef).getName();
        } else {
            // may be an unresolved or unknown dataRef
            modelLoadingListenerName = dataRef.getName();
        }   // endif

        Element xmlElement = elementBuilder.createElement( dataRefXmlTag );
        xmlElement.setAttribute( "name", modelLoadingListenerName );

        return xmlElement;
    }

}
