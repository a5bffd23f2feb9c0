/*
 * Supplies every task option helper the generic composite framework asks for. That covers empty
 * tree and composite instances, the XML reader (which also serves as the model reader), a writer
 * bound to a root directory, converters in both directions and a data resource loader.
 * addToMapping registers a composite under its own data ref in the elements-specific mapping
 * context, looked up from the general one.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TaskOptionCompositeFactory implements CompositeFactory<TaskOptionTree, TaskOptionComposite> {

    @Override
    public TaskOptionTree newTree() {
        return new TaskOptionTree();
    }

    @Override
    public TaskOptionComposite newComposite() {
        return new TaskOptionComposite();
    }

    @Override
    public TaskOptionXmlReader newXmlReader() {
        return new TaskOptionXmlReader();
    }

    /**
     * The model reader is the XML reader; no other format is offered.
     */
    @Override
    public TaskOptionXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public TaskOptionXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new TaskOptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public TaskOptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new TaskOptionTreeToComposite(mappingContext);
    }

    @Override
    public TaskOptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new TaskOptionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(TaskOptionComposite composite, TreeToCompositeMappingContext mappingContext) {
        (mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addTaskOption(composite.getDataRef(), composite);
    }

    @Override
    public TaskOptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new TaskOptionDataResourceLoader(mappingContext);
    }
}
