/*
 * Rebuilds a DataWaterfallTable ref from an XML element whose four attributes hold the component,
 * data element, waterfall and table names. The names are chained outward, each ref built on its
 * parent, which is the inverse of the attribute layout written by
 * DataWaterfallTableDataRefXmlWriter.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class DataWaterfallTableDataRefXmlReader {

  public DataWaterfallTableDataRefXmlReader() {
  }

  public DataRef parseDataRef(Element xmlElement) {
    // An element that XmlElementReader marks as undefined yields the empty ref instead of a ref
    // with blank names.
    if (XmlElementReader.isUndefined(xmlElement)) {
      return NullDataRef.EMPTY_DATA_REF;
    }

    String componentName = xmlElement.getAttribute("component");
    String dataElementName = xmlElement.getAttribute("dataElement");
    String dataWaterfallName = xmlElement.getAttribute("dataWaterfall");
    String name = xmlElement.getAttribute("name");

    DataRef component = ComponentDataRef.withFunctionalKey(componentName);
    DataRef dataElement = DataElementDataRef.withFunctionalKey(component, dataElementName);
    DataRef dataWaterfall = DataWaterfallDataRef.withFunctionalKey(dataElement, dataWaterfallName);
    // The no-arg constructor leaves the id at 0, so the ref is identified by its key alone.
    DataWaterfallTableDataRef dataRef = new DataWaterfallTableDataRef();
    dataRef.setDataWaterfall(dataWaterfall);
    dataRef.setName(name);
    return dataRef;
  }
}
