/*
 * Gathers the factory methods that generic loading and saving code uses to obtain the FlowOption
 * tree, composite, XML reader and writer, tree/composite mappers and data resource loader. Each
 * new-prefixed call returns a fresh object. addToMapping registers a composite with the
 * elements-specific mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FlowOptionCompositeFactory implements CompositeFactory<FlowOptionTree, FlowOptionComposite> {

    //-- Dependent Operations --

    @Override
    public FlowOptionTree newTree() {
        return new FlowOptionTree();
    }

    @Override
    public FlowOptionComposite newComposite() {
        return new FlowOptionComposite();
    }

    @Override
    public FlowOptionXmlReader newXmlReader() {
        return new FlowOptionXmlReader();
    }

    @Override
    public FlowOptionXmlReader newModelReader() {
        // The model reader is the XML reader itself, so both methods give the same kind of object.
        return newXmlReader();
    }

    @Override
    public FlowOptionXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new FlowOptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public FlowOptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new FlowOptionTreeToComposite(mappingContext);
    }

    @Override
    public FlowOptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new FlowOptionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(FlowOptionComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The generic context is narrowed to the elements context. The composite is stored there
        // under the DataRef built from its current id and name, so both should be set before this
        // call.
        ElementsTreeToCompositeMappingContext specificMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        specificMappingContext.addFlowOption(composite.getDataRef(), composite);
    }

    @Override
    public FlowOptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new FlowOptionDataResourceLoader(mappingContext);
    }

}
