/*
 * Writes a ModelLoadingStepTree as an XML element tagged with tagName (modelLoadingStep by
 * default), built by the ElementBuilder from the tree's name. It holds a previousStep child
 * carrying the reference's name and an implementation text child. exportFull and exportKernel both
 * return this same detail element.
 */
package net.pellenor.elements;

import net.pellenor.xml.ElementBuilder;

import org.w3c.dom.Element;

public class ModelLoadingStepTreeToXml {
    private final ElementBuilder elementBuilder;

    private String tagName;

    public ModelLoadingStepTreeToXml(ElementBuilder elementBuilder) {
        this.elementBuilder = elementBuilder;

        this.tagName = "modelLoadingStep";
    }

    public Element exportFull(ModelLoadingStepTree modelLoadingStepTree) {
        return exportDetails(modelLoadingStepTree);
    }

    public Element exportKernel(ModelLoadingStepTree modelLoadingStepTree) {
        return exportDetails(modelLoadingStepTree);
    }

    public Element exportDetails(ModelLoadingStepTree modelLoadingStepTree) {
        Element modelLoadingStepXml = this.elementBuilder.createDataElement(this.tagName, modelLoadingStepTree.getName());

        ModelLoadingStepDataRefXmlWriter modelLoadingStepDataRefXmlWriter = new ModelLoadingStepDataRefXmlWriter(this.elementBuilder);

        modelLoadingStepXml.appendChild(modelLoadingStepDataRefXmlWriter.createDataRefField("previousStep", modelLoadingStepTree.getPreviousStep()));
        modelLoadingStepXml.appendChild(this.elementBuilder.createTextField("implementation", modelLoadingStepTree.getImplementation()));

        return modelLoadingStepXml;
    }

    public void setTagName(String tagName) {
        // Affects only elements built after this call; the child tags stay fixed.
        this.tagName = tagName;
    }
}
