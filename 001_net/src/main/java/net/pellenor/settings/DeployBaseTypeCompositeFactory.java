/*
 * Creates the helpers used for deploy-base types: an empty tree and composite, XML reader and
 * writer, converters in both directions and a data loader. It also registers a finished composite
 * in the elements mapping context. Each creating method returns a new object.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DeployBaseTypeCompositeFactory implements CompositeFactory<DeployBaseTypeTree, DeployBaseTypeComposite> {

    @Override
    public DeployBaseTypeTree newTree() {
        return new DeployBaseTypeTree();
    }

    @Override
    public DeployBaseTypeComposite newComposite() {
        return new DeployBaseTypeComposite();
    }

    @Override
    public DeployBaseTypeXmlReader newXmlReader() {
        return new DeployBaseTypeXmlReader();
    }

    /**
     * The model reader is the XML reader; each call returns a new instance.
     */
    @Override
    public DeployBaseTypeXmlReader newModelReader(){
        return newXmlReader();
    }

    @Override
    public DeployBaseTypeXmlWriter newModelWriter(Path rootDirectory) {
        // The path is only converted to a File and handed to the writer.
        return new DeployBaseTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DeployBaseTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext){
        return new DeployBaseTypeTreeToComposite(mappingContext);
    }

    @Override
    public DeployBaseTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext){
        return new DeployBaseTypeCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DeployBaseTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        ElementsTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        // The key is the composite's own reference, built from its current id and name, so set
        // those before calling.
        compMappingContext.addDeployBaseType(composite.getDataRef(), composite);
    }

    @Override
    public DeployBaseTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DeployBaseTypeDataResourceLoader(mappingContext);
    }
}
