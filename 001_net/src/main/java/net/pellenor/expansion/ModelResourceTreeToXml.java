/*
 * Turns a ModelResourceTree into an XML element named by tagName (modelResource unless setTagName
 * changes it) that holds a path text field and a moduleType DataRef field. exportFull and
 * exportKernel both return exportDetails, so both forms are identical; id, name and expansion
 * resource are not written here.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ModuleTypeDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelResourceTreeToXml {
    private final ElementBuilder elementBuilder;
    private String tagName;

    public ModelResourceTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "modelResource";
    }

    public Element exportFull(ModelResourceTree modelResourceTree) {
        return exportDetails(modelResourceTree);
    }

    public Element exportKernel(ModelResourceTree modelResourceTree) {
        return exportDetails(modelResourceTree);
    }

    public Element exportDetails(ModelResourceTree modelResourceTree) {
      Element modelResourceXml = elementBuilder.createElement(tagName);
      ModuleTypeDataRefXmlWriter moduleTypeDataRefXmlWriter = new ModuleTypeDataRefXmlWriter(elementBuilder);
      modelResourceXml.appendChild(elementBuilder.createTextField("path", modelResourceTree.getPath()));
      modelResourceXml.appendChild(moduleTypeDataRefXmlWriter.createDataRefField("moduleType", modelResourceTree.getModuleType()));
      return modelResourceXml;
    }

    public void setTagName(String tagName) {
      // Affects only elements exported after the call.
      this.tagName = tagName;
    }
}
