/*
 * Builds a ModuleTree from a module XML element: the name comes from the element's name attribute,
 * and the type and technology references come from its child elements. Each child is read by a
 * dedicated data-ref reader. The parent data ref passed to the constructor is stored but not read
 * by importFull.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ModuleTypeDataRefXmlReader;
import net.pellenor.settings.TechnologyDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

public class ModuleXmlToTree {

    // fields

    /**
     * The data reference of the parent element.
     */
    private final DataRef parentDataRef;

    // constructors

    public ModuleXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Without a parent, the field holds NullDataRef.EMPTY_DATA_REF, so it is never left null.
     */
    public ModuleXmlToTree() {
        parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    // public methods

    /**
     * Import a module tree object from Xml format, including all
     * optional sections.
     */
    public ModuleTree importFull(Element moduleXml) {
        ModuleTree moduleTree = new ModuleTree();
        // DOM getAttribute returns an empty string when the attribute is absent, so a nameless
        // element gives a tree with name "".
        String name = moduleXml.getAttribute("name");
        moduleTree.setName(name);
        ModuleTypeDataRefXmlReader moduleTypeDataRefXmlReader = new ModuleTypeDataRefXmlReader();
        TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();

        // Children with other tag names are ignored; if a tag repeats, the last occurrence wins
        // because each match overwrites the setter's value.
        for (Element childElement : XmlElementReader.getChildElements(moduleXml))
        {
            String tagName = childElement.getTagName();
            if (tagName.equals("type")) {
                moduleTree.setType(moduleTypeDataRefXmlReader.parseDataRef(childElement));
            } else if (tagName.equals("technologies")) {
                moduleTree.setTechnologies(XmlElementReader.mapChildElements(childElement, technologyDataRefXmlReader::parseDataRef));
            }
        }

        return moduleTree;
    }
}
