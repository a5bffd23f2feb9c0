/*
 * Writes a custom anchor DataRef as one XML element with "expander", "packageName" and "name"
 * attributes, the layout CustomAnchorDataRefXmlReader reads. Undefined refs are delegated to the
 * builder's undefined-field form.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class CustomAnchorDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public CustomAnchorDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // Undefined refs never reach the attribute logic below.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    String expanderName = "";
    String expanderPackageName = "";
    String customAnchorName = "";

    DataRef expanderRef = NullDataRef.EMPTY_DATA_REF;
    // Only a CustomAnchorDataRef supplies an expander; for any other DataRef just the name is
    // kept, and both expander attributes stay empty.
    if (dataRef instanceof CustomAnchorDataRef) {
      expanderRef = ((CustomAnchorDataRef) dataRef).getExpander();
      customAnchorName = ((CustomAnchorDataRef) dataRef).getName();
    } else {
      customAnchorName = dataRef.getName();
    }

    // The package name is available only from an ExpanderDataRef; any other non-null expander ref
    // contributes its name alone, and a null one leaves both empty.
    if (expanderRef instanceof ExpanderDataRef) {
      expanderName = ((ExpanderDataRef) expanderRef).getName();
      expanderPackageName = ((ExpanderDataRef) expanderRef).getPackageName();
    } else if (expanderRef != null) {
      expanderName = expanderRef.getName();
    }

    // All three attributes are always set, using empty strings for unknown parts, so the reader
    // never meets a missing attribute.
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("expander", expanderName);
    xmlElement.setAttribute("packageName", expanderPackageName);
    xmlElement.setAttribute("name", customAnchorName);

    return xmlElement;
  }
}
