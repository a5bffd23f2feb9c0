package net.pellenor.expansion;

import net.pellenor.elements.ModuleTypeDataRefXmlWriter;
import net.pellenor.settings.TechnologyDataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

/**
 * Converts a ModuleTree into a DOM element built through the given ElementBuilder. The tag is
 * "module" unless setTagName changes it.
 */
public class ModuleTreeToXml {

    // fields

    /**
     * A utility used to assist with the creation of Xml elements.
     */
    private final ElementBuilder elementBuilder;

    /**
     * The name of the data element. Set to "module" by default.
     */
    private String tagName;

    // constructors

    public ModuleTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "module";
    }

    // public methods

    /**
     * Export information for the module element as an Xml element. This
     * method performs a full export.
     */
    public Element exportFull(ModuleTree moduleTree) {
        // exportFull and exportKernel both return exactly what exportDetails builds, so full and
        // kernel output are identical.
        return exportDetails(moduleTree);
    }

    /**
     * Export information for the module element as an Xml element. This
     * method performs an export of core fields.
     */
    public Element exportKernel(ModuleTree moduleTree) {
        return exportDetails(moduleTree);
    }

    /**
     * Export basic properties for the module element. This method is
     * called by both <code>exportFull</code> and
     * <code>exportKernel</code>.
     */
    public Element exportDetails(ModuleTree moduleTree) {
        Element moduleXml = elementBuilder.createDataElement(tagName, moduleTree.getName());
        ModuleTypeDataRefXmlWriter moduleTypeDataRefXmlWriter = new ModuleTypeDataRefXmlWriter(elementBuilder);
        TechnologyDataRefXmlWriter technologyDataRefXmlWriter = new TechnologyDataRefXmlWriter(elementBuilder);

        // The reader picks children by tag name, not position. The order of "type" and
        // "technologies" here is therefore not required by ModuleXmlToTree.
        moduleXml.appendChild(moduleTypeDataRefXmlWriter.createDataRefField("type", moduleTree.getType()));
        // Each technology ref becomes a "technology" child of one "technologies" element.
        // ModuleXmlToTree reads them back by mapping every child of that element.
        moduleXml.appendChild(
            elementBuilder.createListReferenceField(
                "technologies",
                moduleTree.getTechnologies(),
                technologyRef -> technologyDataRefXmlWriter.createDataRefField("technology", technologyRef)));

        return moduleXml;
    }

    /**
     * This affects only exports made after the call. Exports made with the default tag keep
     * "module".
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
