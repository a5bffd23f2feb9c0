/*
 * Factory for the connector technology element type. It hands out new trees and composites, the
 * XML reader and writer, the two-way tree and composite mappers, and the data resource loader.
 * Every call creates a new object. newModelReader just returns another XML reader, and
 * newModelWriter turns the Path into a File for ConnectorTechnologyXmlWriter.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ConnectorTechnologyCompositeFactory implements CompositeFactory<ConnectorTechnologyTree, ConnectorTechnologyComposite> {
    @Override
    public ConnectorTechnologyTree newTree() {
        return new ConnectorTechnologyTree();
    }

    @Override
    public ConnectorTechnologyComposite newComposite() {
        return new ConnectorTechnologyComposite();
    }

    @Override
    public ConnectorTechnologyXmlReader newXmlReader() {
        return new ConnectorTechnologyXmlReader();
    }

    @Override
    public ConnectorTechnologyXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ConnectorTechnologyXmlWriter newModelWriter(Path rootDirectory) {
        return new ConnectorTechnologyXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ConnectorTechnologyTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ConnectorTechnologyTreeToComposite(mappingContext);
    }

    @Override
    public ConnectorTechnologyCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ConnectorTechnologyCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ConnectorTechnologyComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Fetches the elements-specific context by class and casts it, so a context returning some
        // other type makes the cast throw ClassCastException. The composite is then keyed by its
        // DataRef, the same registration ConnectorTechnologyCompositeRegistrar performs.
        ElementsTreeToCompositeMappingContext connectorTechnologyMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        connectorTechnologyMappingContext.addConnectorTechnology(composite.getDataRef(), composite);
    }

    @Override
    public ConnectorTechnologyDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ConnectorTechnologyDataResourceLoader(mappingContext);
    }
}
