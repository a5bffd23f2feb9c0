/*
 * Supplies what is needed to read, write, map and register link field types: empty tree and
 * composite instances, an XML reader that also serves as the model reader, and an XML writer
 * rooted at a directory. It also supplies converters in both directions, a data resource loader,
 * and registration in the elements mapping context. The factory keeps no state, and each method
 * creates new objects.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class LinkFieldTypeCompositeFactory implements
        CompositeFactory<LinkFieldTypeTree, LinkFieldTypeComposite> {

    @Override
    public LinkFieldTypeTree newTree() {
        return new LinkFieldTypeTree();
    }

    @Override
    public LinkFieldTypeComposite newComposite() {
        return new LinkFieldTypeComposite();
    }

    @Override
    public LinkFieldTypeXmlReader newXmlReader() {
        return new LinkFieldTypeXmlReader();
    }

    @Override
    public LinkFieldTypeXmlReader newModelReader() {
        // Model reading is XML reading here, and each call returns a new reader.
        return newXmlReader();
    }

    @Override
    public LinkFieldTypeXmlWriter newModelWriter(Path rootDirectory) {
        // The path is converted to a File for the writer's constructor.
        return new LinkFieldTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public LinkFieldTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new LinkFieldTypeTreeToComposite(mappingContext);
    }

    @Override
    public LinkFieldTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new LinkFieldTypeCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(LinkFieldTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        // This matches LinkFieldTypeCompositeRegistrar: the key comes from the composite's current
        // id and name, so both must be set first.
        mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class)
            .addLinkFieldType(composite.getDataRef(), composite);
    }

    @Override
    public LinkFieldTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new LinkFieldTypeDataResourceLoader(mappingContext);
    }
}
