/*
 * Builds a ModelResourceTree from one model resource XML element. Every tree it produces gets
 * parentDataRef as its expansion resource, which is the empty DataRef when the no-argument
 * constructor is used.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ModuleTypeDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Object responsible for loading ModelResource from Xml file
 */
public class ModelResourceXmlToTree {

    private final DataRef parentDataRef;

    public ModelResourceXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ModelResourceXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ModelResourceTree importFull(Element modelResourceXml) {

        ModelResourceTree modelResourceTree = new ModelResourceTree();
        modelResourceTree.setExpansionResource(parentDataRef);

        ModuleTypeDataRefXmlReader moduleTypeDataRefXmlReader = new ModuleTypeDataRefXmlReader();

        // Only path and moduleType children are read; other tags are skipped, and a repeated tag
        // overwrites the earlier value. Id and name keep the tree's defaults of 0 and the empty
        // string.
        for (Element childElement : XmlElementReader.getChildElements(modelResourceXml)) {
            String fieldName = childElement.getTagName();

            if (fieldName.equals("path")) {
                modelResourceTree.setPath(XmlElementReader.getElementText(childElement));
            } else if (fieldName.equals("moduleType")) {
                modelResourceTree.setModuleType(moduleTypeDataRefXmlReader.parseDataRef(childElement));
            }
        }
        return modelResourceTree;
    }

}
