/*
 * Supplies the application-option types to generic model code: new trees and composites, the XML
 * reader and writer, converters in both directions between tree and composite, and a data resource
 * loader. Every call returns a new object. The model reader is simply the XML reader, and the
 * writer receives the Path converted to a File.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationOptionCompositeFactory implements CompositeFactory<ApplicationOptionTree, ApplicationOptionComposite> {
    @Override
    public ApplicationOptionTree newTree() {
        return new ApplicationOptionTree();
    }

    @Override
    public ApplicationOptionComposite newComposite() {
        return new ApplicationOptionComposite();
    }

    @Override
    public ApplicationOptionXmlReader newXmlReader() {
        return new ApplicationOptionXmlReader();
    }

    @Override
    public ApplicationOptionXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ApplicationOptionXmlWriter newModelWriter(Path rootDirectory) {
        return new ApplicationOptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ApplicationOptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationOptionTreeToComposite(mappingContext);
    }

    @Override
    public ApplicationOptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationOptionCompositeToTree(mappingContext);
    }

    /**
     * Fetches the elements-specific context by its class, casts it, and registers the composite
     * under its current DataRef. If the context returned is of another type, the cast throws
     * ClassCastException.
     */
    @Override
    public void addToMapping(ApplicationOptionComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addApplicationOption(composite.getDataRef(), composite);
    }

    @Override
    public ApplicationOptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationOptionDataResourceLoader(mappingContext);
    }
}
