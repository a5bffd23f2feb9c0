/*
 * Supplies the flow element implementations for each step of the generic model pipeline: empty
 * tree and composite, XML reader and writer, converters in both directions, the data resource
 * loader, and registration in the mapping context. The XML reader also serves as the model reader.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FlowElementCompositeFactory implements CompositeFactory<FlowElementTree,FlowElementComposite> {

    @Override
    public FlowElementTree newTree() {
        return new FlowElementTree();
    }

    @Override
    public FlowElementComposite newComposite() {
        return new FlowElementComposite();
    }

    @Override
    public FlowElementXmlReader newXmlReader() {
        return new FlowElementXmlReader();
    }

    @Override
    public FlowElementXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public FlowElementXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new FlowElementXmlWriter(rootDirectory.toFile());
    }

    @Override
    public FlowElementTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new FlowElementTreeToComposite(mappingContext);
    }

    @Override
    public FlowElementCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new FlowElementCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(FlowElementComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addFlowElement(composite.getDataRef(), composite);
    }

    @Override
    public FlowElementDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new FlowElementDataResourceLoader(mappingContext);
    }

}
