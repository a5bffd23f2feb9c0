/*
 * Converts a program XML element into a ProgramTree. The name is read from the "name" attribute,
 * then child elements are handled by tag: "type" and "technologies" become DataRefs, and "modules"
 * becomes ModuleTrees through ModuleXmlToTree. Child elements with any other tag are ignored.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.ProgramTypeDataRefXmlReader;
import net.pellenor.settings.TechnologyDataRefXmlReader;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.xml.XmlElementReader;

import org.w3c.dom.Element;

/**
 * Methods to convert a Program Xml into a ProgramTree.
 */
public class ProgramXmlToTree {
    private final DataRef parentDataRef;

    /**
     * Constructor for ProgramXmlToTree.
     *
     * @param parentDataRef DataRef of parent
     */
    public ProgramXmlToTree(DataRef parentDataRef) {
        this.parentDataRef = parentDataRef;
    }

    /**
     * Constructor for ProgramXmlToTree.
     */
    public ProgramXmlToTree() {
        // Without a parent, the parent reference is the shared empty DataRef.
        this.parentDataRef = NullDataRef.EMPTY_DATA_REF;
    }

    /**
     * Imports the full ProgramCell from XML.
     *
     * @param programXml XML element
     * @return the ProgramTree
     */
    public ProgramTree importFull(Element programXml) {
        ProgramTree programTree = new ProgramTree();
        // A missing attribute gives the empty string under standard DOM getAttribute, so the name
        // is never null here.
        String name = programXml.getAttribute("name");
        programTree.setName(name);

        ProgramTypeDataRefXmlReader programTypeDataRefXmlReader = new ProgramTypeDataRefXmlReader();
        TechnologyDataRefXmlReader technologyDataRefXmlReader = new TechnologyDataRefXmlReader();

        // Children are visited in document order, and a repeated tag overwrites the value set by
        // the earlier one.
        for (Element element : XmlElementReader.getChildElements(programXml)) {
            String tagName = element.getTagName();
            if (tagName.equals("type")) {
                programTree.setType(programTypeDataRefXmlReader.parseDataRef(element));
            } else if (tagName.equals("technologies")) {
                programTree.setTechnologies(
                    XmlElementReader.mapChildElements(element, technologyDataRefXmlReader::parseDataRef));
            } else if (tagName.equals("modules")) {
                // The tree under construction is passed along so that its DataRef can parent the
                // modules. The name was set before the loop.
                programTree.setModules(importModules(element, programTree));
            }
        }

        return programTree;
    }

    // private methods

    private List<ModuleTree> importModules(Element containerElement, ProgramTree programTree) {
        List<ModuleTree> moduleTreeList = new ArrayList<>();

        // One converter, parented on the program's DataRef, is reused for every module child.
        ModuleXmlToTree moduleXmlToTree = new ModuleXmlToTree(programTree.getDataRef());
        for (Element element : XmlElementReader.getChildElements(containerElement)) {
            ModuleTree moduleTree = moduleXmlToTree.importFull(element);
            moduleTreeList.add(moduleTree);
        }

        return moduleTreeList;
    }
}
