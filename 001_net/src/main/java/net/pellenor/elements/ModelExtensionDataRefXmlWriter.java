/*
 * Writes a model extension reference as an XML element with component, expandableElement and name
 * attributes, matching what ModelExtensionDataRefXmlReader reads back. Elements are created
 * through the supplied ElementBuilder, which also builds the undefined field used for references
 * that are not defined.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelExtensionDataRefXmlWriter {

    private final ElementBuilder elementBuilder;

    public ModelExtensionDataRefXmlWriter(
            ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
    }

    /**
     * Create the XML Element field holding the parent's component and name and the name
     * of the ModelExtension; an undefined field is created if the given DataRef is undefined.
     * @param dataRef the ModelExtension reference to write.
     * @return xmlElement
     */
    public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
        if (!DataRefValidation.isDataRefDefined(dataRef)) {
            return elementBuilder.createUndefinedField(dataRefXmlTag);
        }
        String expandableElementComponent = "";
        String expandableElementName = "";
        String modelExtensionName = "";
        DataRef parentRef = NullDataRef.EMPTY_DATA_REF;
        // For a plain DataRef only a name is known; the parent stays NullDataRef.EMPTY_DATA_REF
        // and then goes through the parent branches below.
        if (dataRef instanceof ModelExtensionDataRef) {
            parentRef = ((ModelExtensionDataRef)dataRef).getParent();
            modelExtensionName = ((ModelExtensionDataRef)dataRef).getName();
        } else {
            modelExtensionName = dataRef.getName();
        }
        // Only an ExpandableElementDataRef supplies a component. Any other non-null parent
        // contributes just its name, and a null parent leaves both the component and
        // expandableElement attributes empty.
        if (parentRef instanceof ExpandableElementDataRef) {
            expandableElementComponent = ((ExpandableElementDataRef)parentRef).getComponent();
            expandableElementName = ((ExpandableElementDataRef)parentRef).getName();
        } else if (parentRef != null) {
            expandableElementName = parentRef.getName();
        }
        // All three attributes are written even when their values are empty. For example, a parent
        // with no component still produces component="" on the element.
        Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
        xmlElement.setAttribute("component", expandableElementComponent);
        xmlElement.setAttribute("expandableElement", expandableElementName);
        xmlElement.setAttribute("name", modelExtensionName);
        return xmlElement;
    }

}
