/*
 * Supplies the component option types that generic loading code asks for. These are an empty tree
 * and an empty composite, an XML reader that also serves as the model reader, and an XML writer
 * for a root directory. It also supplies the tree and composite converters and a data resource
 * loader bound to a mapping context, and a hook that registers a composite in that context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ComponentOptionCompositeFactory implements CompositeFactory<ComponentOptionTree, ComponentOptionComposite> {

    @Override
    public ComponentOptionTree newTree() {
        return new ComponentOptionTree();
    }

    @Override
    public ComponentOptionComposite newComposite() {
        return new ComponentOptionComposite();
    }

    @Override
    public ComponentOptionXmlReader newXmlReader() {
        return new ComponentOptionXmlReader();
    }

    @Override
    public ComponentOptionXmlReader newModelReader() {
        // The model reader is simply a new XML reader, so each call returns a fresh instance.
        return newXmlReader();
    }

    @Override
    public ComponentOptionXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted first.
        return new ComponentOptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ComponentOptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ComponentOptionTreeToComposite(mappingContext);
    }

    @Override
    public ComponentOptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ComponentOptionCompositeToTree(mappingContext);
    }

    /**
     * The composite is keyed by its DataRef, which is built from its id and name at this moment,
     * so its name should be set before this call; the cast requires the looked-up sub-context to
     * be an ElementsTreeToCompositeMappingContext.
     */
    @Override
    public void addToMapping(ComponentOptionComposite newComposite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addComponentOption(
                newComposite.getDataRef(), newComposite);
    }

    @Override
    public ComponentOptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ComponentOptionDataResourceLoader(mappingContext);
    }
}
