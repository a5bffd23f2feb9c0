/*
 * Builds a ServiceElementTree from a DOM element. The name comes from the "name" attribute, and
 * the child elements are matched by tag to set the text fields. The children of a "serviceOptions"
 * container become option trees through ServiceOptionXmlToTree. Unknown tags are ignored, and a
 * missing tag leaves the constructor default; the id and the component are never read here, so
 * they keep their defaults.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ServiceElementXmlToTree {
    private final DataRef parentDataRef;

    public ServiceElementXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public ServiceElementXmlToTree() {
        // Without an explicit parent, the reference defaults to NullDataRef.EMPTY_DATA_REF.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public ServiceElementTree importFull(Element serviceElementXml) {
        ServiceElementTree serviceElementTree = new ServiceElementTree();

        // DOM getAttribute returns an empty string, not null, when the attribute is absent.
        String name = serviceElementXml.getAttribute("name");

        // The name is set before the children are read, so option trees created in the loop get a
        // reference that already includes it.
        serviceElementTree.setName(name);

        for (Element element : XmlElementReader.getChildElements(serviceElementXml)) {
            String tagName = element.getTagName();

            // If a tag appears more than once, the last one wins, because each match overwrites
            // the field.
            if (tagName.equals("packageName")) {
                serviceElementTree.setPackageName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("targetClass")) {
                serviceElementTree.setTargetClass(XmlElementReader.getElementText(element));
            } else if (tagName.equals("targetFind")) {
                serviceElementTree.setTargetFind(XmlElementReader.getElementText(element));
            } else if (tagName.equals("actionClass")) {
                serviceElementTree.setActionClass(XmlElementReader.getElementText(element));
            } else if (tagName.equals("archiveName")) {
                serviceElementTree.setArchiveName(XmlElementReader.getElementText(element));
            } else if (tagName.equals("description")) {
                serviceElementTree.setDescription(XmlElementReader.getElementText(element));
            } else if (tagName.equals("disabled")) {
                serviceElementTree.setDisabled(XmlElementReader.getElementText(element));
            } else if (tagName.equals("serviceOptions")) {
                // A second "serviceOptions" container replaces the earlier list instead of adding
                // to it.
                serviceElementTree.setServiceOptions(importServiceOptions(element, serviceElementTree));
            }
        }
        return serviceElementTree;
    }

    private List<ServiceOptionTree> importServiceOptions(
        Element containerElement,
        ServiceElementTree serviceElementTree
    ) {
        List<ServiceOptionTree> serviceOptionTreeList = new ArrayList<>();
        // The element's reference is taken once and shared by all its options. It has the final
        // name, but the id is still 0 and the component is the default one.
        ServiceOptionXmlToTree serviceOptionXmlToTree = new ServiceOptionXmlToTree(serviceElementTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ServiceOptionTree serviceOptionTree = serviceOptionXmlToTree.importFull(element);
            serviceOptionTreeList.add(serviceOptionTree);
        }
        return serviceOptionTreeList;
    }
}
