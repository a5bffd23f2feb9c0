/*
 * Supplies each ApplicationUserGroup-specific helper through the CompositeFactory interface: tree,
 * composite, XML reader and writer, converters in both directions, and the data resource loader.
 * Each call returns a new instance and nothing is cached.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationUserGroupCompositeFactory implements CompositeFactory<ApplicationUserGroupTree, ApplicationUserGroupComposite> {

    @Override
    public ApplicationUserGroupTree newTree() {
        return new ApplicationUserGroupTree();
    }

    @Override
    public ApplicationUserGroupComposite newComposite() {
        return new ApplicationUserGroupComposite();
    }

    @Override
    public ApplicationUserGroupXmlReader newXmlReader() {
        return new ApplicationUserGroupXmlReader();
    }

    @Override
    public ApplicationUserGroupXmlReader newModelReader() {
        // The XML reader also serves as the model reader, and each call still gets its own
        // instance.
        return newXmlReader();
    }

    @Override
    public ApplicationUserGroupXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root directory Path is converted first.
        return new ApplicationUserGroupXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ApplicationUserGroupTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationUserGroupTreeToComposite(mappingContext);
    }

    @Override
    public ApplicationUserGroupCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationUserGroupCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ApplicationUserGroupComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The composite is keyed by its DataRef at call time, which is derived from its id and
        // name, so those should be set first. A default composite is keyed by id 0 and an empty
        // name.
        ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addApplicationUserGroup(composite.getDataRef(), composite);
    }

    @Override
    public ApplicationUserGroupDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationUserGroupDataResourceLoader(mappingContext);
    }
}
