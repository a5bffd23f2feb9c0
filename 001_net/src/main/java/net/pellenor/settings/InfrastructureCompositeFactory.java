/*
 * Supplies the Infrastructure-specific pieces a generic loader needs: empty tree and composite
 * instances, one XML reader used for both XML and model reading, a writer rooted at a directory,
 * the mappers in each direction and the data resource loader. addToMapping registers a finished
 * composite in the elements mapping context under its DataRef, the same key the tree-to-composite
 * mapper and the registrar use.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class InfrastructureCompositeFactory implements CompositeFactory<InfrastructureTree, InfrastructureComposite> {

    @Override
    public InfrastructureTree newTree() {
        return new InfrastructureTree();
    }

    @Override
    public InfrastructureComposite newComposite() {
        return new InfrastructureComposite();
    }

    @Override
    public InfrastructureXmlReader newXmlReader() {
        return new InfrastructureXmlReader();
    }

    /**
     * Model reading and XML reading share one implementation, so each call returns a fresh
     * InfrastructureXmlReader.
     */
    @Override
    public InfrastructureXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public InfrastructureXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new InfrastructureXmlWriter(rootDirectory.toFile());
    }

    @Override
    public InfrastructureTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new InfrastructureTreeToComposite(mappingContext);
    }

    @Override
    public InfrastructureCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new InfrastructureCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(InfrastructureComposite infrastructureComposite, TreeToCompositeMappingContext mappingContext) {
        ElementsTreeToCompositeMappingContext elementsMapping = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMapping.addInfrastructure(infrastructureComposite.getDataRef(), infrastructureComposite);
    }

    @Override
    public InfrastructureDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext treeMappingContext) {
        return new InfrastructureDataResourceLoader(treeMappingContext);
    }
}
