/*
 * Builds the XML element for a FeatureTree with a caller-supplied ElementBuilder. exportDetails
 * writes the feature's own fields under an element named by tagName. exportFull adds an
 * expanderFeatures container with one child per expander feature, while exportKernel leaves the
 * container out. Both set the feature schema namespace on the element.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.validation.XmlValidator;
import net.pellenor.xml.DataRefXmlWriter;
import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class FeatureTreeToXml {

    private final ElementBuilder elementBuilder;
    private String tagName;

    // constructors //////////////////////////////////

    public FeatureTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;
        // The tag name defaults to feature, and setTagName changes it for every later export from
        // this instance.
        this.tagName = "feature";
    }

    // exporting ////////////////////////////////////

    public Element exportFull(FeatureTree featureTree) {
        Element featureXml = exportDetails(featureTree);

        // The container is appended even when the list is empty, which gives an empty
        // expanderFeatures element.
        featureXml.appendChild(exportExpanderFeatures(featureTree.getExpanderFeatures()));

        featureXml.setAttribute("xmlns", getFeatureNamespace());

        return featureXml;
    }

    public Element exportKernel(FeatureTree featureTree) {
        Element featureXml = exportDetails(featureTree);

        // skip all expanderFeatures when exporting a kernel

        featureXml.setAttribute("xmlns", getFeatureNamespace());

        return featureXml;
    }

    public Element exportDetails(FeatureTree featureTree) {
        Element featureXml = elementBuilder.createDataElement(tagName, featureTree.getName());

        new DataRefXmlWriter(elementBuilder);
        FeatureTypeDataRefXmlWriter featureTypeDataRefXmlWriter = new FeatureTypeDataRefXmlWriter(elementBuilder);

        featureXml.appendChild(elementBuilder.createTextField("packageName", featureTree.getPackageName()));

        featureXml.appendChild(elementBuilder.createTextField("condition", featureTree.getCondition()));
        featureXml.appendChild(featureTypeDataRefXmlWriter.createDataRefField("type", featureTree.getType()));
        featureXml.appendChild(elementBuilder.createTextField("description", featureTree.getDescription()));

        // This runs only after all four fields are appended, so each of them is checked for
        // emptiness.
        elementBuilder.removeEmptyFields(featureXml);

        return featureXml;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    // private elements ////////////////////////////////

    private Element exportExpanderFeatures(List<ExpanderFeatureTree> expanderFeatureTreeList) {
        Element containerElement = elementBuilder.createElement("expanderFeatures");
        ExpanderFeatureTreeToXml expanderFeatureTreeToXml = new ExpanderFeatureTreeToXml(elementBuilder);

        // One writer instance serves every expander feature, and each one is exported in full.
        for (ExpanderFeatureTree expanderFeatureTree : expanderFeatureTreeList) {
            containerElement.appendChild(expanderFeatureTreeToXml.exportFull(expanderFeatureTree));
        }

        return containerElement;
    }

    // utility methods /////////////////////////////////

    private String getFeatureNamespace() {
        // Full and kernel exports both use this value, so both kinds of element declare the same
        // namespace.
        return XmlValidator.getSchemaBase() + "/feature";
    }

}
