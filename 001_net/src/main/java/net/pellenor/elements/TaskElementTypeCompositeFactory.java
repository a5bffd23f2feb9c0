/*
 * Supplies the TaskElementType-specific pieces that the generic loading code asks for: empty tree
 * and composite instances, an XML reader that also serves as the model reader, an XML writer
 * rooted at a directory, the two converters and a data resource loader. addToMapping files an
 * already built composite in the elements mapping context under its data reference. This is the
 * same registration that TaskElementTypeTreeToComposite.registerTree performs for new composites.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TaskElementTypeCompositeFactory implements CompositeFactory<TaskElementTypeTree, TaskElementTypeComposite> {

    @Override
    public TaskElementTypeTree newTree() {
        return new TaskElementTypeTree();
    }

    @Override
    public TaskElementTypeComposite newComposite() {
        return new TaskElementTypeComposite();
    }

    @Override
    public TaskElementTypeXmlReader newXmlReader() {
        return new TaskElementTypeXmlReader();
    }

    @Override
    public TaskElementTypeXmlReader newModelReader() {
        // Model reading goes through the XML reader, so each call returns a new
        // TaskElementTypeXmlReader.
        return newXmlReader();
    }

    @Override
    public TaskElementTypeXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new TaskElementTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public TaskElementTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new TaskElementTypeTreeToComposite(mappingContext);
    }

    @Override
    public TaskElementTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new TaskElementTypeCompositeToTree(mappingContext);
    }

    /**
     * Casts what the context returns for the ElementsTreeToCompositeMappingContext key. The
     * reference comes from the composite's current id and name, so these should be set before the
     * call.
     */
    @Override
    public void addToMapping(TaskElementTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addTaskElementType(composite.getDataRef(), composite);
    }

    @Override
    public TaskElementTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new TaskElementTypeDataResourceLoader(mappingContext);
    }

    @Override
    public Optional<OptionCompositeToElementOption<TaskElementTypeComposite>> newOptionCompositeToElementOption(CompositeMappingContext mappingContext) {
        // Empty: this type supplies no option-composite to element-option conversion of its own.
        return Optional.empty();
    }
}
