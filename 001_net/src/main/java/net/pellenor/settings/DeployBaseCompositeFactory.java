/*
 * Central creator of every deploy-base collaborator: empty trees and composites, the XML reader
 * (also served as the model reader), and a writer rooted at a path. It also creates tree/composite
 * converters and a data resource loader over a mapping context. addToMapping registers a composite
 * under its DataRef in the elements-specific mapping context.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DeployBaseCompositeFactory implements CompositeFactory<DeployBaseTree, DeployBaseComposite> {

    @Override
    public DeployBaseTree newTree() {
        return new DeployBaseTree();
    }


    @Override
    public DeployBaseComposite newComposite() {
        return new DeployBaseComposite();
    }


    @Override
    public DeployBaseXmlReader newXmlReader() {
        return new DeployBaseXmlReader();
    }


    @Override
    public DeployBaseXmlReader newModelReader() {
        // The model reader is the XML reader, and each call returns a new instance.
        return newXmlReader();
    }


    @Override
    public DeployBaseXmlWriter newModelWriter(Path rootDirectory) {
        // DeployBaseXmlWriter takes a File, so the Path is converted first.
        return new DeployBaseXmlWriter(rootDirectory.toFile());
    }


    @Override
    public DeployBaseTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DeployBaseTreeToComposite(mappingContext);
    }


    @Override
    public DeployBaseCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DeployBaseCompositeToTree(mappingContext);
    }


    @Override
    public void addToMapping(DeployBaseComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Fetches the elements-specific context by class. The registration it performs matches
        // DeployBaseCompositeRegistrar.registerComposite.
        ElementsTreeToCompositeMappingContext elementsContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsContext.addDeployBase(composite.getDataRef(), composite);
    }


    @Override
    public DeployBaseDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext
    ) {
        return new DeployBaseDataResourceLoader(mappingContext);
    }
}
