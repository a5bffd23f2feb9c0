/*
 * Writes a DataRef as an XML element with component, dataElement, dataWaterfall and name
 * attributes, the inverse of DataWaterfallTableDataRefXmlReader. It walks up the parent chain from
 * table to waterfall, data element and component, reading each level's name. At each step it moves
 * further up only while the ref has the expected subtype. A defined ref always produces all four
 * attributes.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class DataWaterfallTableDataRefXmlWriter {

  private final ElementBuilder elementBuilder;

  public DataWaterfallTableDataRefXmlWriter(ElementBuilder elementBuilder) {
    this.elementBuilder = elementBuilder;
  }

  public Element createDataRefField(String dataRefXmlTag, DataRef dataRef) {
    // An undefined ref is written through createUndefinedField instead of as an element with
    // attributes.
    if (!DataRefValidation.isDataRefDefined(dataRef)) {
      return elementBuilder.createUndefinedField(dataRefXmlTag);
    }

    String componentName = "";
    String dataElementName = "";
    String dataWaterfallName = "";
    String dataWaterfallTableName = "";

    DataRef dataWaterfallRef = NullDataRef.EMPTY_DATA_REF;
    DataRef dataElementRef = NullDataRef.EMPTY_DATA_REF;
    DataRef componentRef = NullDataRef.EMPTY_DATA_REF;

    // A ref of another type gives only the table name; the levels above it are then taken from the
    // empty ref.
    if (dataRef instanceof DataWaterfallTableDataRef) {
      dataWaterfallRef = ((DataWaterfallTableDataRef) dataRef).getDataWaterfall();
      dataWaterfallTableName = ((DataWaterfallTableDataRef) dataRef).getName();
    } else {
      dataWaterfallTableName = dataRef.getName();
    }

    if (dataWaterfallRef instanceof DataWaterfallDataRef) {
      dataElementRef = ((DataWaterfallDataRef) dataWaterfallRef).getDataElement();
      dataWaterfallName = ((DataWaterfallDataRef) dataWaterfallRef).getName();
    } else if (dataWaterfallRef != null) {
      dataWaterfallName = dataWaterfallRef.getName();
    }

    if (dataElementRef instanceof DataElementDataRef) {
      componentRef = ((DataElementDataRef) dataElementRef).getComponent();
      dataElementName = ((DataElementDataRef) dataElementRef).getName();
    } else if (dataElementRef != null) {
      // The same rule applies one level up: only a DataElementDataRef leads on to a component.
      dataElementName = dataElementRef.getName();
    }

    if (componentRef instanceof ComponentDataRef) {
      componentName = ((ComponentDataRef) componentRef).getName();
    } else if (componentRef != null) {
      componentName = componentRef.getName();
    }

    // Attributes are set even when their value is an empty string, so the reader always finds
    // every key.
    Element xmlElement = elementBuilder.createElement(dataRefXmlTag);
    xmlElement.setAttribute("component", componentName);
    xmlElement.setAttribute("dataElement", dataElementName);
    xmlElement.setAttribute("dataWaterfall", dataWaterfallName);
    xmlElement.setAttribute("name", dataWaterfallTableName);
    return xmlElement;
  }
}
