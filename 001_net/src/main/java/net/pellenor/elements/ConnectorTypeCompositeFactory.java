/*
 * Supplies each connector-type collaborator that a generic loading pipeline asks for: an empty
 * tree and composite, an XML reader and writer, both mapping directions and the data resource
 * loader. Models are read and written as XML only. The mapping pieces all receive the same
 * TreeToCompositeMappingContext that is passed in.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ConnectorTypeCompositeFactory implements CompositeFactory<ConnectorTypeTree, ConnectorTypeComposite> {

    @Override
    public ConnectorTypeTree newTree() {
        return new ConnectorTypeTree();
    }

    @Override
    public ConnectorTypeComposite newComposite() {
        return new ConnectorTypeComposite();
    }

    @Override
    public ConnectorTypeXmlReader newXmlReader() {
        return new ConnectorTypeXmlReader();
    }

    @Override
    public ConnectorTypeXmlReader newModelReader() {
        // The model reader is the XML reader, so each call yields a fresh ConnectorTypeXmlReader.
        return newXmlReader();
    }

    @Override
    public ConnectorTypeXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new ConnectorTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ConnectorTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ConnectorTypeTreeToComposite(mappingContext);
    }

    @Override
    public ConnectorTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ConnectorTypeCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite under its own DataRef in the elements-specific context, and the cast
     * throws ClassCastException if getMappingContext returns another type. The DataRef is built
     * from the current id and name, so a composite still at its defaults is registered under id 0
     * and an empty name.
     */
    @Override
    public void addToMapping(ConnectorTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class))
            .addConnectorType(composite.getDataRef(), composite);
    }

    @Override
    public ConnectorTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ConnectorTypeDataResourceLoader(mappingContext);
    }
    
}
