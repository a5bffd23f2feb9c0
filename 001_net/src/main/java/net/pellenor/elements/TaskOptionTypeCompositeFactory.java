/*
 * Creates the objects for each stage of handling task option types: empty trees and composites,
 * the XML reader and writer used as model reader and writer, the converters in both directions
 * bound to a mapping context, and the data resource loader. It also registers an existing
 * composite in the elements mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TaskOptionTypeCompositeFactory
    implements CompositeFactory<TaskOptionTypeTree, TaskOptionTypeComposite>
{
    public TaskOptionTypeCompositeFactory() {
    }

    @Override
    public TaskOptionTypeTree newTree() {
        return new TaskOptionTypeTree();
    }

    @Override
    public TaskOptionTypeComposite newComposite() {
        return new TaskOptionTypeComposite();
    }

    @Override
    public TaskOptionTypeXmlReader newXmlReader() {
        return new TaskOptionTypeXmlReader();
    }

    @Override
    public TaskOptionTypeXmlReader newModelReader() {
        // The model reader is the XML reader; each call returns a new instance.
        return newXmlReader();
    }

    @Override
    public TaskOptionTypeXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root directory path is converted first.
        return new TaskOptionTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public TaskOptionTypeTreeToComposite newTreeToComposite(
        TreeToCompositeMappingContext mappingContext)
    {
        return new TaskOptionTypeTreeToComposite(mappingContext);
    }

    @Override
    public TaskOptionTypeCompositeToTree newCompositeToTree(
        TreeToCompositeMappingContext mappingContext)
    {
        return new TaskOptionTypeCompositeToTree(mappingContext);
    }

    /**
     * The key is the composite's own DataRef, built from its current id and name, so both should
     * be set before adding it.
     */
    @Override
    public void addToMapping(
        TaskOptionTypeComposite composite,
        TreeToCompositeMappingContext mappingContext)
    {
        ((ElementsTreeToCompositeMappingContext) mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class))
            .addTaskOptionType( composite.getDataRef(), composite );
    }

    @Override
    public TaskOptionTypeDataResourceLoader newDataResourceLoader(
        TreeToCompositeMappingContext mappingContext)
    {
        return new TaskOptionTypeDataResourceLoader(mappingContext);
    }
}
