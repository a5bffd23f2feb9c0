/*
 * Supplies every piece needed to handle connector fields: empty trees and composites, the XML
 * reader and writer, the two mapping converters, the data resource loader, and registration in the
 * elements mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ConnectorFieldCompositeFactory
    implements CompositeFactory<ConnectorFieldTree, ConnectorFieldComposite> {

    @Override
    public ConnectorFieldTree newTree() {
        return new ConnectorFieldTree();
    }

    @Override
    public ConnectorFieldComposite newComposite() {
        return new ConnectorFieldComposite();
    }

    @Override
    public ConnectorFieldXmlReader newXmlReader() {
        return new ConnectorFieldXmlReader();
    }

    @Override
    public ConnectorFieldXmlReader newModelReader() {
        // The model reader is simply a new XML reader.
        return newXmlReader();
    }

    @Override
    public ConnectorFieldXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root Path is converted to one here.
        return new ConnectorFieldXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ConnectorFieldTreeToComposite newTreeToComposite(
            TreeToCompositeMappingContext mappingContext) {
        return new ConnectorFieldTreeToComposite(mappingContext);
    }

    @Override
    public ConnectorFieldCompositeToTree newCompositeToTree(
            TreeToCompositeMappingContext mappingContext) {
        return new ConnectorFieldCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite under its current data ref, which is built from its data command and
     * name. The cast throws a ClassCastException unless getMappingContext returns an
     * ElementsTreeToCompositeMappingContext.
     */
    @Override
    public void addToMapping(ConnectorFieldComposite composite,
            TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
                ElementsTreeToCompositeMappingContext.class)).addConnectorField(
                composite.getDataRef(), composite);
    }

    @Override
    public ConnectorFieldDataResourceLoader newDataResourceLoader(
            TreeToCompositeMappingContext mappingContext) {
        return new ConnectorFieldDataResourceLoader(mappingContext);
    }


}
