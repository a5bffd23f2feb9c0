/*
 * Builds a TechnologyStackTree from a stack element: the name attribute becomes the stack name,
 * and technology elements become TechnologyTree entries through a TechnologyXmlToTree that is
 * given the stack's data ref, whether they sit directly under the stack or inside a technologies
 * container.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class TechnologyStackXmlToTree {
    /**
     * Stored by both constructors; the no-argument form uses NullDataRef.EMPTY_DATA_REF.
     */
    private final DataRef parentDataRef;

    public TechnologyStackXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    public TechnologyStackXmlToTree() {
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    public TechnologyStackTree importFull(Element technologyStackXml) {
        TechnologyStackTree technologyStackTree = new TechnologyStackTree();
        // DOM returns an empty string for a missing attribute, so an element without a name gives
        // a stack named "".
        String name = technologyStackXml.getAttribute("name");
        technologyStackTree.setName(name);
        TechnologyXmlToTree technologyXmlToTree = new TechnologyXmlToTree(technologyStackTree.getDataRef());
        // Starts from a mutable empty list so direct technology children have a list to be
        // appended to; children with any other tag are skipped.
        technologyStackTree.setTechnologies(new ArrayList<>());
        for (Element element : XmlElementReader.getChildElements(technologyStackXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("technologies")) {
                // A technologies container passes a freshly built list to setTechnologies, so
                // technology elements read directly before it are not kept alongside it.
                technologyStackTree.setTechnologies(importTechnologies(element, technologyStackTree));
            } else if (tagName.equals("technology")) {
                TechnologyTree technologyTree = technologyXmlToTree.importFull(element);
                technologyStackTree.getTechnologies().add(technologyTree);
            }
        }
        return technologyStackTree;
    }

    private List<TechnologyTree> importTechnologies(Element containerElement, TechnologyStackTree technologyStackTree) {
        List<TechnologyTree> technologyTreeList = new ArrayList<>();
        TechnologyXmlToTree technologyXmlToTree = new TechnologyXmlToTree(technologyStackTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            TechnologyTree technologyTree = technologyXmlToTree.importFull(element);
            technologyTreeList.add(technologyTree);
        }
        return technologyTreeList;
    }
}
