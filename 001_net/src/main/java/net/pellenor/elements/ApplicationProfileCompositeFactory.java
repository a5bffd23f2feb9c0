/*
 * Single place where generic loading code obtains each ApplicationProfile-specific piece. These
 * pieces are an empty tree and composite, the XML reader and writer, the mappers in both
 * directions, and the data resource loader. Every factory method returns a new instance, and the
 * XML reader also serves as the model reader. addToMapping registers an existing composite in the
 * elements mapping context under its DataRef, the same registration done by registerTree and the
 * registrar.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ApplicationProfileCompositeFactory implements CompositeFactory<ApplicationProfileTree, ApplicationProfileComposite> {
    @Override
    public ApplicationProfileTree newTree() {
        return new ApplicationProfileTree();
    }

    @Override
    public ApplicationProfileComposite newComposite() {
        return new ApplicationProfileComposite();
    }

    @Override
    public ApplicationProfileXmlReader newXmlReader() {
        return new ApplicationProfileXmlReader();
    }

    @Override
    public ApplicationProfileXmlReader newModelReader() {
        return newXmlReader();
    }

    /**
     * The writer takes a java.io.File, so the Path is converted here.
     */
    @Override
    public ApplicationProfileXmlWriter newModelWriter(Path rootDirectory) {
        return new ApplicationProfileXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ApplicationProfileTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationProfileTreeToComposite(mappingContext);
    }

    @Override
    public ApplicationProfileCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationProfileCompositeToTree(mappingContext);
    }

    /**
     * Registration keys on the composite's DataRef at call time, so id and name must already be
     * set; the cast throws ClassCastException if the context returns another type.
     */
    @Override
    public void addToMapping(ApplicationProfileComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((
            (ElementsTreeToCompositeMappingContext)
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
            )
            .addApplicationProfile(composite.getDataRef(), composite);
    }

    @Override
    public ApplicationProfileDataResourceLoader
    newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ApplicationProfileDataResourceLoader(mappingContext);
    }
}
