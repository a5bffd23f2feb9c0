/*
 * Builds a DOM element for a ProgramTree through a shared ElementBuilder. exportDetails writes the
 * name, the type reference and the list of technology references. exportFull adds a "modules"
 * container filled by ModuleTreeToXml, while exportKernel leaves modules out so they can be
 * written separately. The tag defaults to "program" and can be changed with setTagName before
 * exporting.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ProgramTypeDataRefXmlWriter;
import net.pellenor.settings.TechnologyDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ProgramTreeToXml {
    private final ElementBuilder elementBuilder;
    /**
     * Tag used by exportDetails for the program element; it is mutable, so setTagName affects only
     * later exports.
     */
    private String tagName;

    /**
     * Constructor for ProgramTreeToXml.
     */
    public ProgramTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        this.tagName = "program";
    }

    /**
     * Export the Program to XML, including its modules.
     *
     * @param programTree solraTia CellTree
     * @return Element for this Program
     */
    public Element exportFull(ProgramTree programTree) {
        Element programXml = exportDetails(programTree);

        // Modules are appended after the details, so they follow the type and technologies in
        // child order.
        programXml.appendChild(exportModules(programTree.getModules()));

        return programXml;
    }

    /**
     * Export the Program to XML, without its modules.
     *
     * @param programTree solraTia CellTree
     * @return Element for this Program
     */
    public Element exportKernel(ProgramTree programTree) {
        return exportDetails(programTree);
    }

    public Element exportDetails(ProgramTree programTree) {
        // The element is created with the configured tag and the program's name.
        Element programXml = elementBuilder.createDataElement(tagName, programTree.getName());

        ProgramTypeDataRefXmlWriter programTypeDataRefXmlWriter = new ProgramTypeDataRefXmlWriter(elementBuilder);
        TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(elementBuilder);

        programXml.appendChild(programTypeDataRefXmlWriter.createDataRefField("type", programTree.getType()));
        // Each technology DataRef becomes a "technology" child inside a "technologies" list field.
        programXml.appendChild(elementBuilder.createListReferenceField("technologies", programTree.getTechnologies(),
            technology -> technologyDataRefXmlWriter.createDataRefField("technology", technology)));

        return programXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private Element exportModules(List<ModuleTree> moduleTreeList) {
        // An empty module list still yields an empty "modules" element.
        Element containerElement = elementBuilder.createElement("modules");

        // A single ModuleTreeToXml instance on the same builder writes every module, so all
        // elements belong to one document.
        ModuleTreeToXml moduleTreeToXml = new ModuleTreeToXml(elementBuilder);

        for (ModuleTree moduleTree : moduleTreeList) {
            containerElement.appendChild(moduleTreeToXml.exportFull(moduleTree));
        }

        return containerElement;
    }
}
