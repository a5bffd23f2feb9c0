/*
 * Supplies the application-instance version of each piece the generic composite I/O code asks for:
 * the tree and composite objects, the model reader and writer, converters in both directions and
 * the data resource loader. Each call returns a new object. The model reader is the XML reader.
 * The model writer writes XML under the given root directory.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationInstanceCompositeFactory
        implements CompositeFactory<ApplicationInstanceTree, ApplicationInstanceComposite> {

    @Override
    public ApplicationInstanceTree newTree() {
        return new ApplicationInstanceTree();
    }

    @Override
    public ApplicationInstanceComposite newComposite() {
        return new ApplicationInstanceComposite();
    }

    @Override
    public ApplicationInstanceXmlReader newXmlReader() {
        return new ApplicationInstanceXmlReader();
    }

    @Override
    public ApplicationInstanceXmlReader newModelReader() {
        // Delegates to newXmlReader, so model reading and XML reading use the same reader type.
        return newXmlReader();
    }

    @Override
    public ApplicationInstanceXmlWriter newModelWriter(Path rootDirectory) {
        // The writer is built from a File, so the Path is converted first.
        return new ApplicationInstanceXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ApplicationInstanceTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationInstanceTreeToComposite(mappingContext);
    }

    @Override
    public ApplicationInstanceCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationInstanceCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ApplicationInstanceComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Registers the composite under the data ref it has at this moment. The name, id and
        // application must therefore be set before this is called.
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addApplicationInstance(composite.getDataRef(), composite);
    }

    @Override
    public ApplicationInstanceDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationInstanceDataResourceLoader(mappingContext);
    }

}
