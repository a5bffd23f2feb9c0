/*
 * Supplies the helpers that handle application instance options: empty trees and composites, the
 * XML reader (which also serves as the model reader), the XML writer, the tree and composite
 * mappers, and the resource loader. addToMapping registers a composite in the elements mapping
 * context under its own reference, the same step the registrar performs.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationInstanceOptionCompositeFactory
        implements CompositeFactory<
                ApplicationInstanceOptionTree,
                ApplicationInstanceOptionComposite> {
    // Operations
    @Override
    public ApplicationInstanceOptionTree newTree() {
        return new ApplicationInstanceOptionTree();
    }

    @Override
    public ApplicationInstanceOptionComposite newComposite() {
        return new ApplicationInstanceOptionComposite();
    }

    @Override
    public ApplicationInstanceOptionXmlReader newXmlReader() {
        return new ApplicationInstanceOptionXmlReader();
    }

    @Override
    public ApplicationInstanceOptionXmlReader newModelReader() {
        // Models are read through XML, so the model reader is an XML reader, made fresh on each
        // call.
        return newXmlReader();
    }

    @Override
    public ApplicationInstanceOptionXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root directory Path is converted here.
        return new ApplicationInstanceOptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ApplicationInstanceOptionTreeToComposite newTreeToComposite(
            TreeToCompositeMappingContext mappingContext) {
        return new ApplicationInstanceOptionTreeToComposite(mappingContext);
    }

    @Override
    public ApplicationInstanceOptionCompositeToTree newCompositeToTree(
            TreeToCompositeMappingContext mappingContext) {
        return new ApplicationInstanceOptionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ApplicationInstanceOptionComposite composite,
            TreeToCompositeMappingContext mappingContext) {
        // The key is the composite's id-and-name reference as it stands at the time of the call.
        mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class)
                .addApplicationInstanceOption(composite.getDataRef(), composite);
    }

    @Override
    public ApplicationInstanceOptionDataResourceLoader newDataResourceLoader(
            TreeToCompositeMappingContext mappingContext) {
        return new ApplicationInstanceOptionDataResourceLoader(mappingContext);
    }
}
