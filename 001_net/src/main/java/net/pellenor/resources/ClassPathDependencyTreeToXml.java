/*
 * Builds DOM elements for a ClassPathDependencyTree through a shared ElementBuilder. exportDetails
 * creates the root element, tagged "classPathDependency" unless setTagName changed it, with group,
 * artifact, version and classifier text fields. exportFull and exportKernel both add an "options"
 * container filled by OptionTreeToXml and then prune empty and undefined fields. Id, name and
 * expansion resource are not written.
 */
package net.pellenor.resources;

import java.util.List;

import net.pellenor.elements.OptionTree;
import net.pellenor.elements.OptionTreeToXml;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ClassPathDependencyTreeToXml {

    private final ElementBuilder elementBuilder;
    /**
     * The tag name is mutable and is read when exportDetails runs, so setTagName must be called
     * before exporting to take effect.
     */
    private String tagName;

    public ClassPathDependencyTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        tagName = "classPathDependency";
    }

    /**
     * The full export appends the options after the details, then prunes the whole element again.
     */
    public Element exportFull(ClassPathDependencyTree classPathDependencyTree) {
        Element classPathDependencyXml = exportDetails(classPathDependencyTree);

        classPathDependencyXml.appendChild(exportOptions(classPathDependencyTree.getOptions()));

        // Pruning runs again after the options container is appended, so that child is also
        // checked.
        elementBuilder.removeEmptyFields(classPathDependencyXml);
        elementBuilder.removeUndefinedFields(classPathDependencyXml);

        return classPathDependencyXml;
    }

    /**
     * Currently produces the same element as exportFull.
     */
    public Element exportKernel(ClassPathDependencyTree classPathDependencyTree) {
        Element classPathDependencyXml = exportDetails(classPathDependencyTree);

        classPathDependencyXml.appendChild(exportOptions(classPathDependencyTree.getOptions()));

        elementBuilder.removeEmptyFields(classPathDependencyXml);
        elementBuilder.removeUndefinedFields(classPathDependencyXml);

        return classPathDependencyXml;
    }

    public Element exportDetails(ClassPathDependencyTree classPathDependencyTree) {
        Element classPathDependencyXml = elementBuilder.createElement(tagName);

        classPathDependencyXml.appendChild(
                elementBuilder.createTextField("group", classPathDependencyTree.getGroup()));
        classPathDependencyXml.appendChild(
                elementBuilder.createTextField("artifact", classPathDependencyTree.getArtifact()));
        classPathDependencyXml.appendChild(
                elementBuilder.createTextField("version", classPathDependencyTree.getVersion()));
        classPathDependencyXml.appendChild(
                elementBuilder.createTextField("classifier", classPathDependencyTree.getClassifier()));

        // This pruning runs before any options are appended, so it sees only the four text fields.
        elementBuilder.removeEmptyFields(classPathDependencyXml);

        return classPathDependencyXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * The container is created even when the list is empty, and options must not be null. Every
     * option is written with exportFull.
     */
    private Element exportOptions(List<OptionTree> options) {
        Element containerElement = elementBuilder.createElement("options");

        OptionTreeToXml optionTreeToXml = new OptionTreeToXml(elementBuilder);

        options.stream()
                .map(optionTreeToXml::exportFull).forEach(containerElement::appendChild);

        return containerElement;
    }
}
