/*
 * Creates every helper used for task access rights: an empty tree and composite, the XML reader
 * (also returned as the model reader), an XML writer under a directory, both converters, a data
 * resource loader, and registration into the mapping context. The factory holds no state, and each
 * creating call returns a new instance.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TaskAccessRightCompositeFactory
        implements CompositeFactory<TaskAccessRightTree, TaskAccessRightComposite> {


    @Override
    public TaskAccessRightTree newTree() {
        return new TaskAccessRightTree();
    }

    @Override
    public TaskAccessRightComposite newComposite() {
        return new TaskAccessRightComposite();
    }

    @Override
    public TaskAccessRightXmlReader newXmlReader() {
        return new TaskAccessRightXmlReader();
    }

    @Override
    public TaskAccessRightXmlReader newModelReader() {
        // Model reading and XML reading are therefore the same reader type.
        return newXmlReader();
    }

    @Override
    public TaskAccessRightXmlWriter newModelWriter(Path rootDirectory) {
        // The Path is converted to a File because the writer's constructor takes a java.io.File.
        return new TaskAccessRightXmlWriter(rootDirectory.toFile());
    }

    @Override
    public TaskAccessRightTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new TaskAccessRightTreeToComposite(mappingContext);
    }

    @Override
    public TaskAccessRightCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new TaskAccessRightCompositeToTree(mappingContext);
    }

    /**
     * The cast requires the context to return an ElementsTreeToCompositeMappingContext for that
     * class key; the key used is the composite's id-and-name reference, as in
     * TaskAccessRightCompositeRegistrar.
     */
    @Override
    public void addToMapping(TaskAccessRightComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addTaskAccessRight(composite.getDataRef(), composite);
    }

    @Override
    public TaskAccessRightDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new TaskAccessRightDataResourceLoader(mappingContext);
    }
}
